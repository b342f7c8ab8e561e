// Stand-in for an ad mediation SDK's error (see nc.e_2).
package Ue

class a_2(val message: String) {
    override fun toString() = message
}

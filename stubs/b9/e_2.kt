// Stand-in for an SDK's value converter that MultiRoleHandler's parse roles (type 14) read values
// through: a Float, an Int or a String as such, else null.
package b9

class e_2 {
    fun x(value: Any): Float? = value as? Float

    fun y(value: Any): Int? = value as? Int

    fun z(value: Any): String? = value as? String
}

// Stand-in for a shrunk text holder (app.user.AppUtils.wrapText).
package sf

class d_2(@JvmField val text: String) {
    override fun toString(): String = text
}

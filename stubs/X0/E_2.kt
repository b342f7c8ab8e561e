// Stand-in for androidx.core's Person under its shrunk name, with the fields that
// MultiRoleHandler's type 22 fills (name, icon, uri, key, bot, important).
package X0

class E_2 {
    var a: CharSequence? = null
    var b: Any? = null
    var c: String? = null
    var d: String? = null
    var e: Boolean = false
    var f: Boolean = false
}

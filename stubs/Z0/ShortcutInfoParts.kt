// Stand-ins for androidx.core's shrunk ShortcutInfoCompat internals, as MultiRoleHandler's type 22
// (a ShortcutInfoCompat built from a platform ShortcutInfo; nothing in the app builds one) names
// them: d_2 the compat's fields, a_2 and c_2 the per-API readers whose results it drops.
package Z0

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.os.PersistableBundle

class d_2 {
    var a: Context? = null
    var b: String? = null
    var c: Array<Intent>? = null
    var d: ComponentName? = null
    var e: CharSequence? = null
    var f: CharSequence? = null
    var g: CharSequence? = null
    var i: Array<X0.E_2?>? = null
    var j: Set<String>? = null
    var k: Y0.i_2? = null
    var l: Int = 0
    var m: PersistableBundle? = null
}

object a_2 {
    fun s(info: ShortcutInfo) {}
    fun w(info: ShortcutInfo) {}
    fun y(info: ShortcutInfo) {}
    fun z(info: ShortcutInfo) {}
    fun A(info: ShortcutInfo) {}
    fun B(info: ShortcutInfo) {}
    fun C(info: ShortcutInfo) {}
    fun D(info: ShortcutInfo) {}
}

object c_2 {
    fun d(info: ShortcutInfo) {}
}

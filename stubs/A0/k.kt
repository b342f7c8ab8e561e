// Stand-in for androidx.core's API 28 ShortcutInfo reader, as MultiRoleHandler's type 22 names it.
package A0

import android.content.pm.ShortcutInfo

object k {
    fun q(info: ShortcutInfo) {}
}

// Stand-in for androidx.core's API 30 ShortcutInfo reader, as MultiRoleHandler's type 22 names it.
package I3

import android.content.pm.ShortcutInfo

object f_2 {
    fun q(info: ShortcutInfo) {}
}

// Placeholder for src/main/java/app/ui2/ThemeInstallFragment.kt, built only while that file is left
// out: the icon tabs' event tag and resource type, which the install screens set.
package app.ui2

import androidx.fragment.app.Fragment

abstract class ThemeInstallFragment : Fragment() {
    companion object {
        @JvmField
        var logTag = "A_T_Install_I"

        @JvmField
        var themeType = "theme"
    }
}

// Placeholder for src/main/java/app/ui2/ThemeInstallControlFragment.kt, built only while that file is left out: a tab
// of the theme install screen (empty here).
package app.ui2

import androidx.fragment.app.Fragment

class ThemeInstallControlFragment : Fragment() {
    var skipUpdate = false
    var cacheReady = false
}

package viewmodel

import androidx.lifecycle.ViewModel

/*
 * The apply state of another version's list pages, which ClickRouter kinds 2 and 3 reset before an
 * apply (this version's lists hold a ThemeInstallViewModel, so nothing makes these).
 */
class ThemeApplyViewModel : ViewModel() {
    var applying = false

    fun resetThemeState() {
        applying = false
    }
}

class WallpaperApplyViewModel : ViewModel() {
    var applying = false

    fun resetWallpaperState() {
        applying = false
    }
}

package app.clicks

import androidx.lifecycle.lifecycleScope
import com.live.wallpaper.theme.background.launcher.free.activity.BaseResInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.moloco.sdk.internal.publisher.F_2
import kotlinx.coroutines.launch
import unlock.UnlockResultCallback

/**
 * A rewarded ad's outcome for a screen; kind says which. 1: the unlock popup of an install screen
 * ([target] a BaseResInstallActivity): the earned reward unlocks the resource as the screen's own
 * ad unlock does: the icon pack's unlock row, the theme's unlock row (installTheme for no coins, which
 * the screen's unlock observer follows); the wallpaper screen's fetchResources writes its row.
 */
class ResultCallback(private val target: Any, private val kind: Int) : F_2() {
    override fun Q() {}

    override fun R(s: String?) {}

    override fun U(i: Int, s: String?) {
        when (kind) {
            1 -> if (target is IconInstallActivity) UnlockResultCallback(target, false, 2).U(i, s)
            else if (target is ThemeInstallActivity) target.lifecycleScope.launch { target.model.installTheme(0, target.key) }
            else (target as BaseResInstallActivity).let { activity ->
                activity.lifecycleScope.launch { activity.fetchResources() }
            }
        }
    }
}

// Placeholder for src/main/java/app/tasks2/SwitchRunnable.kt, built only while that file is left
// out (its other kinds run SDK internals): the install screens' delayed coin-icon shake, as that
// file runs it.
package app.tasks2

import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity

class SwitchRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as IconInstallActivity).animateIcon()
            8 -> (target as ThemeInstallActivity).animateIcon()
        }
    }
}

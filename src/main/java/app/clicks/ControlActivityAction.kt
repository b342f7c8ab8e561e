/*
 * Returns a no-argument callback: kind 0 clicks the activity's apply button and returns Unit, and
 * any other kind returns whether the activity is not premium.
 */
package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.ControlActivity

class ControlActivityAction(
    val activity: ControlActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                activity.binding.applyButton.performClick()
                Unit
            }
            else -> !activity.isPremium
        }
    }
}

package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity

/**
 * A value a screen observes, by [kind]. The DIY preview screen: 0, the VIP state; 1, the design's
 * watermark unlock row. Either one refreshes its apply buttons.
 */
class ObserverCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val activity = target as TeldeRioPreviewActivity
        when (kind) {
            0 -> activity.isPremium = value == true
            1 -> activity.isUnlocked = value != null
        }
        activity.refreshWatermarkViews()
    }
}

// Placeholder for src/main/java/app/ui2/MultiPurposeCallback.kt, built only while that file is left
// out (it serves SDK callbacks): the icon rows type their icon source with it, the DIY icon pack
// editor gives its rows one of kind 1 (its activity and itself), and the theme install screen's
// tabs unlock after an interstitial through its kinds as that file does them: 0 the control tab,
// 3 the live wallpaper tab ([primary] the activity, [secondary] the tab), 5 a widget of the
// widgets tab ([primary] the tab, [secondary] the widget).
package app.ui2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads4.AdFinishListener
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiPurposeCallback(val kind: Int, val primary: Any?, val secondary: Any?) : AdFinishListener {
    constructor(host: Any?, activity: FragmentActivity) : this(1, activity, host)

    override fun onAdFinished() {
        when (kind) {
            0 -> {
                val tab = secondary as ThemeInstallControlFragment
                (primary as FragmentActivity).lifecycleScope.launch(Dispatchers.IO) { tab.controlCheck() }
                tab.binding.installPanel.installCard.isEnabled = true
            }
            3 -> {
                val tab = secondary as LiveInstallFragment
                (primary as FragmentActivity).lifecycleScope.launch(Dispatchers.IO) { tab.liveCheck() }
                tab.binding.adBanner.installCard.isEnabled = true
            }
            5 -> (primary as WidgetListFragment2).onWidgetUnlocked(secondary as WidgetItem)
        }
    }
}

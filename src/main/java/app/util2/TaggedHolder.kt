package app.util2

import app.ui2.WidgetListFragment2
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem

/** Work held with its [tag]; [kind] 8: the ad loaded for the widgets tab, which unlocks the widget [tag] again. */
class TaggedHolder(private val kind: Int, private val target: Any?, private val tag: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 8) (target as WidgetListFragment2).unlockWithAd(tag as WidgetItem, false)
    }
}

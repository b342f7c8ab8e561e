// Placeholder for src/main/java/app/ui2/WidgetListFragment2.kt, built only while that file is left
// out: UnlockCallback (the rewarded unlock's listener, which AdHelper uses) names it for its widget
// mode, which only that fragment constructs.
package app.ui2

import androidx.fragment.app.Fragment
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem

class WidgetListFragment2 : Fragment() {
    lateinit var key: String

    fun onWidgetUnlocked(widgetGoods: WidgetItem) {}
}

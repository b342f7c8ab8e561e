/*
 * Handles the two taps on a widget card, acting on the WidgetListFragment2 behind the holder's
 * fragmentHolder. Mode 0, attached to the preview button, installs the item straight away. Any
 * other mode, attached to the select button, shows a rewarded ad keyed by the fragment key and the
 * item's goods name. A holder without a fragmentHolder ignores the tap.
 */
package app.iconpack.ui

import android.view.View
import app.ads4.AdHelper
import androidx.fragment.app.FragmentActivity
import app.ads4.RemoteConfig
import app.dispatch2.ActionDispatcher
import app.dispatch3.CallbackDispatcher as SwitchingInvokeFunction
import app.ui2.WidgetListFragment2
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem

class WidgetItemClickListener(
    private val host: WidgetItemViewHolder,
    private val item: WidgetItem,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> host.fragmentHolder?.let {
                (it.target as WidgetListFragment2).installWidget(item, true)
            }
            else -> host.fragmentHolder?.let {
                val fragment = it.target as WidgetListFragment2
                val viewModel = fragment.resourceViewModel
                val key = fragment.key
                // A null goods name is passed as an empty string rather than null.
                val itemKey = AdHelper.buildGoodsKey(key, item.themeGoodsName.orEmpty())
                val onUnlocked = SwitchingInvokeFunction(27, fragment, item)
                val onFailed = ActionDispatcher(19, fragment, item)
                AdHelper.showRewardedAd(
                    it.context as FragmentActivity,
                    viewModel,
                    itemKey,
                    "theme_install_widget_item_watermark",
                    { onUnlocked(it) },
                    { onFailed() },
                    true
                )
            }
        }
    }
}

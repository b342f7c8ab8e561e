/*
 * Handles taps on a theme-install wallpaper item, acting on the ThemeInstallWallpaperFragment held
 * as the host listener's target. Mode 0 makes the tapped model the fragment's selection and
 * redraws the preview. Any other mode shows a rewarded ad keyed by the fragment's key and the
 * model's goods name, and passes the fragment and model to two dispatchers: one receives the ad
 * callback's argument and the other takes none. Without a listener, the tap does nothing.
 */
package app.iconpack.ui

import android.view.View
import app.ads4.AdHelper
import app.ads4.RemoteConfig
import app.dispatch2.ActionDispatcher
import app.dispatch3.CallbackDispatcher as SwitchingInvokeFunction
import app.ui2.ThemeInstallWallpaperFragment
import com.live.wallpaper.theme.background.launcher.free.model.ThemeInstallFragmentModel

class ThemeInstallClickListener(
    private val host: ThemeOptionFactory,
    private val model: ThemeInstallFragmentModel,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> host.listener?.let {
                val position = model.position
                // The listener's target must be a ThemeInstallWallpaperFragment; any other type
                // makes this cast throw.
                val fragment = it.target as ThemeInstallWallpaperFragment
                fragment.selectedIndex = position
                fragment.updatePreview()
            }
            else -> host.listener?.let {
                val fragment = it.target as ThemeInstallWallpaperFragment
                val activity = fragment.activity
                // A fragment that is not attached has no activity, so no ad is shown and the tap
                // is dropped.
                if (activity != null) {
                    AdHelper.showRewardedAd(
                        activity,
                        fragment.resourceViewModel,
                        AdHelper.buildGoodsKey(fragment.key, model.goodsName),
                        "theme_install_wallpaper_item_watermark",
                        { SwitchingInvokeFunction(26, fragment, model)(it) },
                        { ActionDispatcher(18, fragment, model)() },
                        true
                    )
                }
            }
        }
    }
}

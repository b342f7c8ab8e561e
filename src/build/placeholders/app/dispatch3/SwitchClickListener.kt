// Placeholder for src/main/java/app/dispatch3/SwitchClickListener.kt, built only while that file
// is left out (its other kinds serve other screens and SDK views): kinds 2 and 3, the control
// center's animated tiles play on a tap; kind 13, a preview page's tap (PreviewAdapter); kind 10, the DIY editor's discard dialog; kind 15, a
// feedback upload's delete button; kind 16, an icon row's watermark lock, installs the icon with
// its watermark; kind 27, the rate dialog's rate button; kinds 24 and 25, the watermark ad of the
// theme install screen's control and live wallpaper tabs; kind 14, a favourites row's header opens
// that type's favourites; as that file does them.
package app.dispatch3

import android.view.View
import android.widget.ImageView
import app.config.ControllerConfig
import app.holders.SearchSourceBinding
import app.iconpack.model.IconItem
import app.iconpack.ui.IconPackViewHolder2
import app.tiles.AiStyleBinding
import app.ui.base.ControllerAdapter
import com.elbelix.widget.wallpaper.centercontroller.views.AnimationImageView

class SwitchClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val adapter = target as ControllerAdapter
                val item = payload as SearchSourceBinding
                if (!adapter.isEditMode) {
                    if (ControllerConfig.hideHintOnTap) {
                        (item.hintIcon as ImageView).visibility = View.GONE
                    }
                    (item.animationView as AnimationImageView).refreshDisplay()
                }
            }
            3 -> {
                val adapter = target as ControllerAdapter
                val item = payload as AiStyleBinding
                if (!adapter.isEditMode) {
                    (item.animationView as AnimationImageView).refreshDisplay()
                }
            }
            10 -> {
                (target as android.app.AlertDialog).dismiss()
                (payload as com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioEditorActivity).finish()
            }
            13 -> (target as app.iconpack.ui.PreviewAdapter).dispatchFunction?.invoke((payload as app.iconpack.ui.PreviewViewHolder).binding.imageView)
            14 -> {
                val adapter = target as app.iconpack.ui.HeaderSection
                val context = adapter.context
                val intent = android.content.Intent(adapter.context, com.live.wallpaper.theme.background.launcher.free.activity.FavoritesDetailsActivity::class.java)
                intent.addFlags(268435456)
                intent.putExtra("EXTRA_TYPE", ((payload as Pair<*, *>).first as Number).toInt())
                context.startActivity(intent)
            }
            15 -> (target as app.iconpack.ui.FeedbackUploadAdapter).mediaListener?.invoke(payload as com.live.wallpaper.theme.background.launcher.free.model.FeedbackUploadMode)
            16 -> (target as IconPackViewHolder2).installIcon(payload as IconItem)
            24 -> {
                val item = payload as app.ui2.ThemeInstallControlFragment
                app.ads4.AdHelper.showRewardedAd(
                    target as androidx.fragment.app.FragmentActivity, item.resourceViewModel, app.ads4.AdHelper.buildGoodsKey(item.key, "control"),
                    "theme_install_control_item_watermark", { item.binding.installPanel.watermarkUnlockButton.isEnabled = it }, { item.updateButtons() }, true,
                )
            }
            25 -> {
                val item = payload as app.ui2.LiveInstallFragment
                app.ads4.AdHelper.showRewardedAd(
                    target as androidx.fragment.app.FragmentActivity, item.resourceViewModel, app.ads4.AdHelper.buildGoodsKey(item.key, "live"),
                    "theme_install_live_item_watermark", { item.binding.adBanner.infoButton.isEnabled = it }, { item.refreshButtons() }, true,
                )
            }
            27 -> {
                app.ads4.ActivityUtil.openRating(target as androidx.fragment.app.FragmentActivity)
                (payload as app.dialog.RateDialog).dismissAllowingStateLoss()
            }
        }
    }
}

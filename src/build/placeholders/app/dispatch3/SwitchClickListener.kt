// Placeholder for src/main/java/app/dispatch3/SwitchClickListener.kt, built only while that file
// is left out (its other kinds serve other screens and SDK views): kinds 2 and 3, the control
// center's animated tiles play on a tap; kind 10, the DIY editor's discard dialog; kind 15, a
// feedback upload's delete button; kind 16, an icon row's watermark lock, installs the icon with
// its watermark; kind 27, the rate dialog's rate button; as that file does them.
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
            15 -> (target as app.iconpack.ui.FeedbackUploadAdapter).mediaListener?.invoke(payload as com.live.wallpaper.theme.background.launcher.free.model.FeedbackUploadMode)
            16 -> (target as IconPackViewHolder2).installIcon(payload as IconItem)
            27 -> {
                app.ads4.ActivityUtil.openRating(target as androidx.fragment.app.FragmentActivity)
                (payload as app.dialog.RateDialog).dismissAllowingStateLoss()
            }
        }
    }
}

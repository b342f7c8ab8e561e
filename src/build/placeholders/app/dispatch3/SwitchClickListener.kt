// Placeholder for src/main/java/app/dispatch3/SwitchClickListener.kt, built only while that file
// is left out (most of its kinds drive ad SDKs and screens not in the build yet): the control
// center's animated tiles play on a tap (kinds 2 and 3), as that file does it.
package app.dispatch3

import android.view.View
import app.holders.SearchSourceBinding
import app.tiles.AiStyleBinding
import app.ui.base.ControllerAdapter
import app.config.ControllerConfig
import android.widget.ImageView
import com.elbelix.widget.wallpaper.centercontroller.views.AnimationImageView

class SwitchClickListener(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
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
        }
    }
}

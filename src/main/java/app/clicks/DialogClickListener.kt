package app.clicks

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.storage.ControlApplier
import app.viewmodel.ResourceViewModel
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity
import kotlinx.coroutines.launch

/**
 * A dialog's button: kind 0 closes the dialog. As a callback of the DIY preview screen: 0, the
 * permission guide closed, so the accessibility settings open; 1, its watermark ad was watched, so
 * the design's watermark unlock row is written and the buttons work again.
 */
class DialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener, () -> Unit {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as Dialog).dismiss()
        }
    }

    override fun invoke() {
        val activity = target as TeldeRioPreviewActivity
        when (kind) {
            0 -> ControlApplier.openAccessibility(activity)
            1 -> {
                activity.lifecycleScope.launch { ResourceViewModel.insertWatermark(activity.control.storageKey.orEmpty()) }
                activity.setButtonsEnabled(true)
            }
        }
    }
}

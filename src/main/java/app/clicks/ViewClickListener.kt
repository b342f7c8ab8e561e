package app.clicks

import android.content.Intent
import android.view.View
import app.data.IntentFactory
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioEditorActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity

/**
 * The DIY preview screen's buttons, by [kind]: 0 back; 1 the VIP page; 2 edit the design in the
 * DIY editor; 3 apply it; 4 and 6 remove the watermark by an ad; 5 the favourite mark.
 */
class ViewClickListener(private val activity: TeldeRioPreviewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.startActivity(IntentFactory.createVipIntent(activity, "control_diy_preview"))
            2 -> activity.startActivity(
                Intent(activity, TeldeRioEditorActivity::class.java).putExtra("extra_control_diy_key", activity.control.storageKey)
            )
            3 -> activity.applyDiy()
            4, 6 -> activity.unlockWatermark(true)
            5 -> v.isSelected = !v.isSelected
        }
    }
}

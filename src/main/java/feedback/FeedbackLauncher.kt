package feedback

import android.app.Activity
import android.content.Intent
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode

/** Opens the feedback form for [FeedbackMode] (extras status, status_2 the source id, status_3 a prefilled text). */
class FeedbackLauncher {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun launch(activity: Activity, sourceId: String?, mode: FeedbackMode, prefill: String? = null, requestCode: Int = 10) {
            val intent = Intent(activity, FeedbackSubmitActivity::class.java)
                .putExtra("status", mode)
                .putExtra("status_2", sourceId)
                .putExtra("status_3", prefill)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

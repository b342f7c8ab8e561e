package app.clicks

import android.net.Uri
import app.ads4.ActivityUtil
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackFileCopyCoroutine(
    val activity: FeedbackSubmitActivity,
    val uri: Uri
) {
    suspend fun run() {
        try {
            // The copy runs on the caller's dispatcher. Only the view steps switch to Main.
            val file = ActivityUtil.fileFromUri(activity, uri)
            withContext(Dispatchers.Main) {
                FeedbackFileCopyCoroutine2(file, activity).run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                FeedbackSubmitDoneCoroutine(
                    activity
                ).run()
            }
        }
    }
}

/*
 * Takes the URI of a picked feedback attachment, turns it into a file through
 * ActivityUtil.fileFromUri, and passes the result to FeedbackFileCopyCoroutine2 on the main
 * dispatcher. On any exception it shows the unknown-error toast and hides the progress overlay
 * instead.
 */
package app.clicks

import android.net.Uri
import android.view.View
import android.widget.Toast
import app.ads4.ActivityUtil
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackFileCopyCoroutine(
    val activity: FeedbackSubmitActivity,
    val uri: Uri
) {
    /**
     * Must run inside a coroutine; both outcomes switch to Dispatchers.Main because toasts and
     * views belong to the main thread.
     */
    suspend fun run() {
        try {
            val file = ActivityUtil.fileFromUri(activity, uri)
            withContext(Dispatchers.Main) {
                FeedbackFileCopyCoroutine2(file, activity).run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Nothing was copied, so nothing is uploaded: the file is refused like the picker's
            // other unusable files.
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, activity.getString(R.string.unknown), Toast.LENGTH_SHORT).show()
                activity.binding.progressOverlay.visibility = View.GONE
            }
        }
    }
}

/*
 * Reports a finished feedback submission by showing the success toast and hiding the progress
 * overlay; it touches views, so run belongs on the main thread.
 */
package app.clicks

import android.view.View
import android.widget.Toast
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity

class FeedbackSubmitDoneCoroutine(val activity: FeedbackSubmitActivity) {
    fun run() {
        Toast.makeText(
            activity, activity.getString(R.string.feedback_submit_success),
            Toast.LENGTH_SHORT
        ).show()
        activity.binding.progressOverlay.setVisibility(View.GONE)
    }
}

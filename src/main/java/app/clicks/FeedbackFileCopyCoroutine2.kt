package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import java.io.File

/** The copied video [file], on the main thread: it is uploaded with the feedback. */
class FeedbackFileCopyCoroutine2(val file: File, val activity: FeedbackSubmitActivity) {
    fun run() {
        if (FeedbackSubmitActivity.isActive(activity)) activity.uploadFile(file, false)
    }
}

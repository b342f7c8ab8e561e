package feedback

import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackUploadMode

/** An upload removed from the feedback form ([kind] 0 a picture, 1 a video): it goes from the list and from the request. */
class FeedbackItemListener(val activity: FeedbackSubmitActivity, val kind: Int) : (FeedbackUploadMode?) -> Unit {
    override fun invoke(media: FeedbackUploadMode?) {
        media ?: return
        (if (kind == 0) activity.imageAdapter else activity.videoAdapter).removeItem(media)
        val index = activity.pickedUris.indexOf(media.uri)
        if (index >= 0) {
            activity.pickedUris.removeAt(index)
            activity.pendingUris.removeAt(index)
        }
    }
}

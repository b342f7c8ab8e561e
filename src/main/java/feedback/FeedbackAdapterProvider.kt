package feedback

import app.iconpack.ui.FeedbackUploadAdapter
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity

/** The feedback form's upload lists: [kind] 0 up to three pictures, 1 one video. */
class FeedbackAdapterProvider(val activity: FeedbackSubmitActivity, val kind: Int) : () -> FeedbackUploadAdapter {
    override fun invoke(): FeedbackUploadAdapter =
        if (kind == 0) FeedbackUploadAdapter(3, activity.getString(R.string.add_picture))
        else FeedbackUploadAdapter(1, activity.getString(R.string.add_picture))
}

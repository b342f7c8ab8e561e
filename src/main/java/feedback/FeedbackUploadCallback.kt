/*
 * Handles the support desk's answer to one attachment upload from the feedback form. Either answer
 * first returns early if FeedbackSubmitActivity.isActive reports the form is gone, and otherwise
 * cancels the form's timeout and hides its progress overlay. On success the file and its token
 * join the request, and a picture or video item is added; on error a toast is shown.
 */
package feedback

import android.net.Uri
import android.view.View
import android.widget.Toast
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackUploadMode
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.support.UploadResponse
import java.io.File

/** An attachment's upload to the support desk: once it has its token it shows in the form and goes with the request. */
class FeedbackUploadCallback(val activity: FeedbackSubmitActivity, val image: Boolean, val file: File) : ZendeskCallback<UploadResponse>() {
    /**
     * The URI and token are appended together so that pickedUris and pendingUris stay
     * index-aligned, because FeedbackItemListener removes both at one index.
     */
    override fun onSuccess(result: UploadResponse) {
        if (!FeedbackSubmitActivity.isActive(activity)) return
        activity.cancelTimeout()
        activity.binding.progressOverlay.visibility = View.GONE
        val uri = Uri.fromFile(file)
        activity.pickedUris.add(uri)
        activity.pendingUris.add(result.token)
        (if (image) activity.imageAdapter else activity.videoAdapter).addItem(FeedbackUploadMode(uri, video = !image))
    }

    override fun onError(error: ErrorResponse) {
        if (!FeedbackSubmitActivity.isActive(activity)) return
        activity.cancelTimeout()
        activity.binding.progressOverlay.visibility = View.GONE
        Toast.makeText(activity, R.string.picker_error, Toast.LENGTH_SHORT).show()
    }
}

package app.clicks

import android.view.View
import android.widget.Toast
import app.dialog.ClickableTextDialog
import app.multi.handlers.MultiCallbackHandler
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.support.Request

/**
 * The feedback request's answer from the support desk: once it is filed, the form tells so and
 * shows the "sent" dialog, whose button closes the form; a failure lets the user try again.
 */
class CreateRequestCallback(val activity: FeedbackSubmitActivity) : ZendeskCallback<Request>() {
    override fun onSuccess(result: Request) {
        if (!FeedbackSubmitActivity.isActive(activity)) return
        FeedbackSubmitDoneCoroutine(activity).run()
        ClickableTextDialog().apply {
            callback = MultiCallbackHandler(this@CreateRequestCallback.activity, 0)
            show(this@CreateRequestCallback.activity.supportFragmentManager, "feedback_sent")
        }
    }

    override fun onError(error: ErrorResponse) {
        if (!FeedbackSubmitActivity.isActive(activity)) return
        activity.binding.progressOverlay.visibility = View.GONE
        Toast.makeText(activity, R.string.upload_timeout, Toast.LENGTH_SHORT).show()
    }
}

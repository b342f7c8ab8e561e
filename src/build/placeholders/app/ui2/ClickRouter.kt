// Placeholder for src/main/java/app/ui2/ClickRouter.kt, built only while that file is left out
// (its other kinds serve screens not in the build in its form yet): kind 1, the category popup's
// backdrop closes it; kind 6, the feedback "sent"
// dialog's button closes the form; kinds 7 and 8, the rate and message dialogs' buttons close them;
// kind 12, the image-grid dialog's close button; as that file does them.
package app.ui2

import android.view.View
import app.dialog.ClickableTextDialog
import app.dialog.RateDialog
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity

class ClickRouter(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            6 -> {
                val dialog = target as ClickableTextDialog
                val callback = dialog.callback
                if (callback != null) {
                    val activity = callback.owner as FeedbackSubmitActivity
                    activity.finish()
                }
                dialog.dismissAllowingStateLoss()
            }

            1 -> {
                target as GridDialogFragment
                target.dismissAllowingStateLoss()
            }

            7 -> {
                target as RateDialog
                target.dismissAllowingStateLoss()
            }

            12 -> {
                target as app.ads3.AdDialogView
                target.dismiss()
            }

            8 -> {
                target as app.dialog.MessageDialog
                target.dismissAllowingStateLoss()
            }
        }
    }
}

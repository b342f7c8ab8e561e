/*
 * Shows a one-button message dialog after checking that the layout holds the button and two text
 * views. The root card, button and first text view go into a ButtonDialogBinding; the button is
 * then routed to a ClickRouter built with this dialog, and titleRes, when set, replaces that text
 * view's text. onDismiss forwards to the optional dismissListener.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.binding.ButtonDialogBinding
import app.ui2.ClickRouter
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

class MessageDialog : BaseDialogFragment() {

    /**
     * String resource id read once in onViewCreated, so it must be set before the view is created;
     * later changes are not applied.
     */
    var titleRes: Int? = null

    lateinit var binding: ButtonDialogBinding

    var dismissListener: DialogInterface.OnDismissListener? =null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.message_dialog, container, false)
        container?.addView(view)
        // Required child views are checked in order; the first missing id is reported.
        var missingId = 2131427690
        val button = j_2.l(2131427690, view) as Button?
        if (button != null) {
            missingId = 2131429435
            val messageView = j_2.l(2131429435, view) as TextView?
            if (messageView != null) {
                missingId = 2131429450
                if ((j_2.l(2131429450, view) as TextView?) != null) {
                    // The third text view is only checked for presence; the binding keeps the
                    // button and the first text view.
                    binding = ButtonDialogBinding(view as CardView, button, messageView, 3)
                    dialog?.window?.let {
                        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        it.requestFeature(Window.FEATURE_NO_TITLE)
                    }
                    return binding.root as CardView
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after super.onDismiss, so the base handling runs before the listener sees the
        // event.
        dismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clickRouter = ClickRouter(this,8)
        (binding.primaryView as Button).setOnClickListener(clickRouter)
        // When titleRes is null the method returns here and the text view keeps the layout's own
        // text.
        val textRes = titleRes ?: return
        (binding.secondaryView as TextView).setText(textRes)
    }

}

/*
 * Shows a card dialog whose layout must contain two text views. onCreateView checks both ids,
 * wraps the root card and the first text view in a binding, styles the dialog window and returns
 * the card. onViewCreated then routes clicks on that text view to a ClickRouter built with this
 * dialog, but only when callback is set. binding is assigned only after every lookup succeeds, so
 * nothing may read it if onCreateView threw.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.multi.handlers.MultiCallbackHandler
import app.ui2.ClickRouter
import app.util2.ClickableDialogBinding
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * Needs callback set before its view is created, or it closes itself immediately.
 */
class ClickableTextDialog : BaseDialogFragment() {

    lateinit var binding: ClickableDialogBinding
    var callback: MultiCallbackHandler? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.clickable_dialog, container, false)
        container?.addView(view)
        val root = view as CardView
        // Required child views are checked in order; the first missing id is reported.
        var missingId = 2131427882
        val actionView = j_2.l(2131427882, view) as TextView?
        if (actionView != null) {
            missingId = 2131429389
            if ((j_2.l(2131429389, view) as TextView?) != null) {
                binding = ClickableDialogBinding(24, root, actionView)
                // Window styling runs only when a dialog exists; if the fragment is embedded
                // rather than shown as a dialog, dialog is null and this step is skipped.
                dialog?.window?.let {
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    it.requestFeature(Window.FEATURE_NO_TITLE)
                }
                return binding.root as CardView
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the numeric id into its
        // resource name for the message, and itself throws if the resources do not know the id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (callback == null) {
            // Dismisses even after the host has saved its state; the return skips the listener
            // setup.
            dismissAllowingStateLoss()
            return
        }
        val clickRouter = ClickRouter(this, 6)
        (binding.actionView as TextView).setOnClickListener(clickRouter)
    }

}

/*
 * Shows a dialog with no click handling, from a layout that must contain a progress bar and a text
 * view. onCreateView checks both ids, stores the root card itself as binding instead of a binding
 * class, gives the dialog window a transparent background and no title, and returns the card; a
 * missing id throws with its resource name.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

class LoadingDialog : BaseDialogFragment() {

    lateinit var binding: CardView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.loading_dialog, container, false)
        container?.addView(view)
        // Required child views are checked in order; the first missing id is reported.
        var missingId = 2131428524
        if ((j_2.l(2131428524, view) as ProgressBar?) != null) {
            missingId = 2131429389
            if ((j_2.l(2131429389, view) as TextView?) != null) {
                // The cast requires the layout root to be a CardView; any other root type throws
                // ClassCastException.
                binding = view as CardView
                dialog?.window?.let {
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    it.requestFeature(Window.FEATURE_NO_TITLE)
                }
                return binding
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

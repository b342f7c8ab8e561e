/*
 * Builds a dialog from a layout that must hold four text views, of which the first and last become
 * the two actions stored in its binding. onCreateView checks the ids one by one and either returns
 * the root card with a transparent, title-less window or throws naming the missing id.
 * onViewCreated dismisses when state is unset and then attaches InvokeClickListener instances
 * built with this dialog and indices 0 and 1, one per action.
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
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.binding.InfoDialogBinding
import app.dispatch.ActionDispatcher
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

class InfoDialog : BaseDialogFragment() {

    lateinit var binding: InfoDialogBinding
    @JvmField var state: ActionDispatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.info_dialog, container, false)
        container?.addView(view)
        // Required child views are checked in order; the first missing id is reported.
        var missingId = 2131429431
        val firstAction = j_2.l(2131429431, view) as TextView?
        if (firstAction != null) {
            missingId = 2131429460
            if ((j_2.l(2131429460, view) as AppCompatTextView?) != null) {
                missingId = 2131429462
                if ((j_2.l(2131429462, view) as AppCompatTextView?) != null) {
                    missingId = 2131429470
                    val secondAction = j_2.l(2131429470, view) as TextView?
                    if (secondAction != null) {
                        // Only the first and fourth views are kept; the middle two are checked for
                        // presence but not stored.
                        binding = InfoDialogBinding(view as CardView, firstAction, secondAction)
                        dialog?.window?.let {
                            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            it.requestFeature(Window.FEATURE_NO_TITLE)
                        }
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (state == null) {
            dismissAllowingStateLoss()
        }
        // secondAction gets index 0 and firstAction index 1, so the indices run opposite to the
        // binding's field order.
        binding.secondAction.setOnClickListener(InvokeClickListener(this,0))
        binding.firstAction.setOnClickListener(InvokeClickListener(this,1))
    }

}

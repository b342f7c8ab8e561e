/*
 * Shows a dialog from a layout that needs an image view and four text views, keeping the root
 * RelativeLayout and three of the text views in an AiStyleBinding. onViewCreated fills the title
 * view with a formatted string that embeds the app name. It then attaches two listeners: a
 * SwitchClickListener on the second action, built with the host activity and this dialog, and a
 * ClickRouter on the first action.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.layouts.AiStyleBinding
import app.dispatch3.SwitchClickListener
import app.ui2.ClickRouter
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

class RateDialog : BaseDialogFragment() {

    lateinit var binding: AiStyleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.ai_style, container, false)
        container?.addView(view)
        // Required child views are checked in order; the first missing id is reported.
        var missingId = 2131428153
        if ((j_2.l(2131428153, view) as ImageView?) != null) {
            missingId = 2131429431
            val firstAction = j_2.l(2131429431, view) as TextView?
            if (firstAction != null) {
                missingId = 2131429460
                if ((j_2.l(2131429460, view) as AppCompatTextView?) != null) {
                    missingId = 2131429462
                    val titleView = j_2.l(2131429462, view) as AppCompatTextView?
                    if (titleView != null) {
                        missingId = 2131429470
                        val secondAction = j_2.l(2131429470, view) as TextView?
                        if (secondAction != null) {
                            // The image view and the second text view checked are not kept;
                            // titleView is stored so onViewCreated can set its text.
                            binding = AiStyleBinding(view as RelativeLayout, firstAction, titleView, secondAction)
                            dialog?.window?.let {
                                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                it.requestFeature(Window.FEATURE_NO_TITLE)
                            }
                            return binding.root as RelativeLayout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity the method returns before any text or listener is set, so
        // neither action gets a listener here.
        val hostActivity = activity ?: return
        // The outer string resource is formatted with the app name as its only argument.
        val title = getString(2132018568, getString(R.string.app_name))
        (binding.titleView as AppCompatTextView).text = title
        (binding.secondAction as TextView).setOnClickListener(SwitchClickListener(27, hostActivity, this))
        (binding.firstAction as TextView).setOnClickListener(ClickRouter(this, 7))
    }

}

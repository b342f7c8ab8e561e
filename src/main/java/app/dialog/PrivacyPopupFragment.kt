/*
 * Shows a popup with a button and an image view, from a layout that must contain six child views
 * whose ids are checked in sequence before any binding exists. When all are present, the root
 * RelativeLayout, the button and the first image view go into a ButtonDialogBinding, and the
 * window is made transparent and title-less. onViewCreated then attaches CoinsBackClickListener
 * instances built with this fragment, index 0 on the button and index 1 on the image view. holder
 * is a public field that callers set.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.binding.ButtonDialogBinding
import callbacks.RemainDialogCallback
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.view.GradientTextView

class PrivacyPopupFragment : BaseDialogFragment() {

    lateinit var binding: ButtonDialogBinding
    @JvmField
    var holder: RemainDialogCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.button_dialog, container, false)
        container?.addView(view)
        // Required child views are checked in order; the first missing id is reported.
        var missingId = 2131427690
        val button = j_2.l(2131427690, view) as Button?
        if (button != null) {
            missingId = 2131427692
            val closeView = j_2.l(2131427692, view) as ImageView?
            if (closeView != null) {
                missingId = 2131427717
                if ((j_2.l(2131427717, view) as CardView?) != null) {
                    missingId = 2131428084
                    if ((j_2.l(2131428084, view) as GradientTextView?) != null) {
                        missingId = 2131428209
                        if ((j_2.l(2131428209, view) as ImageView?) != null) {
                            missingId = 2131429435
                            if ((j_2.l(2131429435, view) as TextView?) != null) {
                                // Only the button and the first image view are stored; the other
                                // four views are checked but not kept.
                                binding = ButtonDialogBinding(view as RelativeLayout, button, closeView, 2)
                                dialog?.window?.let {
                                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    it.requestFeature(Window.FEATURE_NO_TITLE)
                                }
                                // Unlike the card-rooted dialogs, this root is cast to
                                // RelativeLayout, so the layout must have that root type or the
                                // cast throws.
                                return binding.root as RelativeLayout
                            }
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
        (binding.primaryView as Button).setOnClickListener(CoinsBackClickListener(this, 0))
        (binding.secondaryView as ImageView).setOnClickListener(CoinsBackClickListener(this, 1))
    }

}

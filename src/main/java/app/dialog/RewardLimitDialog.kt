/*
 * Shows a limit notice whose texts come from the hasExtra, count and limit fields, which callers
 * must set before the view is created. onCreateView checks nine child ids in order and keeps the
 * root RelativeLayout plus five of those views in an AdmConfigSearchBinding; any missing id aborts
 * with an exception naming it. onViewCreated then attaches GiftCoinClickListener instances with
 * indices 0 and 1 and formats limit into the main text. When hasExtra is set, it also adds a
 * leading icon to one text view and shows another formatted with count.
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
import androidx.cardview.widget.CardView
import app.clicks.GiftCoinState
import app.views.AdmConfigSearchBinding
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.view.GradientTextView

class RewardLimitDialog : BaseDialogFragment() {

    lateinit var binding: AdmConfigSearchBinding
    @JvmField
    var callback: GiftCoinState? = null
    /**
     * When true, onViewCreated shows the extra line formatted with count; when false, that line is
     * hidden.
     */
    var hasExtra = false
    var count = 0
    /**
     * Defaults to 45 if no caller sets it; here it is only formatted into text and does not bound
     * count.
     */
    var limit: Int = 45

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.adm_config_search, container, false)
        container?.addView(view)
        // Required child views are checked in order; the first missing id is reported.
        var missingId = 2131427460
        if ((j_2.l(2131427460, view) as ImageView?) != null) {
            missingId = 2131427690
            // Unlike the other lookups, this result is not cast, so any view type is accepted for
            // this id.
            val checkoutView = j_2.l(2131427690, view)
            if (checkoutView != null) {
                missingId = 2131427717
                if ((j_2.l(2131427717, view) as CardView?) != null) {
                    missingId = 2131428209
                    if ((j_2.l(2131428209, view) as ImageView?) != null) {
                        missingId = 2131428454
                        val closeView = j_2.l(2131428454, view) as ImageView?
                        if (closeView != null) {
                            missingId = 2131429017
                            val usedView = j_2.l(2131429017, view) as TextView?
                            if (usedView != null) {
                                missingId = 2131429435
                                val limitView = j_2.l(2131429435, view) as GradientTextView?
                                if (limitView != null) {
                                    missingId = 2131429450
                                    if ((j_2.l(2131429450, view) as TextView?) != null) {
                                        missingId = 2131429472
                                        val buttonLabel = j_2.l(2131429472, view) as TextView?
                                        if (buttonLabel != null) {
                                            // Four of the nine checked views are not kept in the
                                            // binding.
                                            binding = AdmConfigSearchBinding(
                                                view as RelativeLayout,
                                                checkoutView,
                                                closeView,
                                                usedView,
                                                limitView,
                                                buttonLabel
                                            )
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
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.imgClose as ImageView).setOnClickListener(GiftCoinClickListener(this, 0))
        (binding.btnCheckout as View).setOnClickListener(GiftCoinClickListener(this, 1))
        // limit is the single format argument; with the default, the text receives 45.
        val hitLimit = getString(2132017197, limit)
        (binding.textView as GradientTextView).text = hitLimit

        // Both branches set textView2's visibility explicitly, so the result does not depend on
        // the layout's default.
        if (hasExtra) {
            (binding.textView3 as TextView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vpn, 0, 0, 0)
            (binding.textView2 as TextView).visibility = View.VISIBLE
            // count is formatted only on this path; with its default of 0 the text receives 0.
            val used = getString(2132017366, count)
            (binding.textView2 as TextView).text = used
        } else {
            (binding.textView2 as TextView).visibility = View.GONE
        }
    }

}

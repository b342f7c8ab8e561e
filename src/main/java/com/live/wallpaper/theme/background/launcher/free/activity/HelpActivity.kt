/*
 * Shows the help menu. onCreate binds the layout's views and then gives each entry its action:
 * opening the FAQ, theme guide or feedback screen, or handing the click to HelpMenuClickListener
 * along with a number. Two entries are shown or hidden depending on ControlApplier.isSupported for
 * the device's SDK level. A banner view observes the activity lifecycle and is hidden while
 * AdsConfig.vipState holds true. Each creation of the screen is logged together with the caller's
 * from extra.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import ads.revenue.EventReporter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.J1_2
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.facebook.appevents.j_2
import app.storage.ControlApplier
import app.ads.core.WidgetManager
import app.clicks.HelpMenuClickListener

class HelpActivity : BaseActivity() {

    /**
     * Its fields are set from the found views in onCreate, before any listener reads them back.
     */
    lateinit var binding: J1_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle, a missing key or a null value all end up as an empty string, so
        // the event below always gets a non-null from.
        val from = intent.extras?.getString("from", "")?:""
        val view = layoutInflater.inflate(2131623981, null, false)
        // Every required view of the layout must be present, else the missing id is reported
        var id = 2131427455
        // id is updated before each lookup, so the throw at the end names the view whose lookup
        // returned null.
        val bannerView = j_2.l(2131427455, view) as AdNewBigMediumBannerView?
        if (bannerView != null) {
            id = 2131427464
            val themeView = j_2.l(2131427464, view) as TextView?
            if (themeView != null) {
                id = 2131427986
                val feedbackView = j_2.l(2131427986, view) as TextView?
                if (feedbackView != null) {
                    id = 2131428227
                    val faqView = j_2.l(2131428227, view) as TextView?
                    if (faqView != null) {
                        id = 2131428933
                        val tipView = j_2.l(2131428933, view) as TextView?
                        if (tipView != null) {
                            id = 2131429389
                            // This text view is only checked for presence and is not stored.
                            if (j_2.l(2131429389, view) as TextView? != null) {
                                id = 2131429402
                                val toolbar = j_2.l(2131429402, view) as Toolbar?
                                if (toolbar != null) {
                                    id = 2131429491
                                    val guideView = j_2.l(2131429491, view) as TextView?
                                    if (guideView != null) {
                                        // The root must be a ConstraintLayout, or this cast
                                        // throws.
                                        val root = view as ConstraintLayout
                                        // The binding is filled field by field here, and the
                                        // listeners below reach the views again only through these
                                        // fields.
                                        val helpBinding = J1_2()
                                        helpBinding.a = bannerView
                                        helpBinding.c = themeView
                                        helpBinding.b = feedbackView
                                        helpBinding.d = faqView
                                        helpBinding.e = tipView
                                        helpBinding.f = toolbar
                                        helpBinding.g = guideView
                                        binding = helpBinding
                                        setContentView(root)

                                        (binding.f as Toolbar).setNavigationOnClickListener { finish() }
                                        (binding.d as TextView).setOnClickListener {
                                            // The FAQ and theme guide entries each open their own
                                            // screen without extras.
                                            startActivity(Intent(this@HelpActivity, HelpFAQActivity::class.java))
                                        }
                                        (binding.c as TextView).setOnClickListener {
                                            startActivity(Intent(this@HelpActivity, HelpThemeActivity::class.java))
                                        }

                                        // These entries are shown only on SDK versions the control supports
                                        val guideEntry = binding.g as TextView
                                        WidgetManager.ensureInitialized()
                                        // One SDK reading decides both entries, so they are always
                                        // shown or hidden together.
                                        val sdkInt = Build.VERSION.SDK_INT
                                        guideEntry.visibility =
                                            if (ControlApplier.isSupported(sdkInt)) View.VISIBLE else View.GONE
                                        (binding.g as TextView).setOnClickListener(HelpMenuClickListener(this, 3))
                                        val tipEntry = binding.e as TextView
                                        WidgetManager.ensureInitialized()
                                        tipEntry.visibility =
                                            if (ControlApplier.isSupported(sdkInt)) View.VISIBLE else View.GONE
                                        (binding.e as TextView).setOnClickListener(HelpMenuClickListener(this, 4))

                                        (binding.b as TextView).setOnClickListener {
                                            // Opens the feedback screen without extras.
                                            startActivity(Intent(this, FeedbackActivity::class.java))
                                        }

                                        // Logged on every onCreate, so a recreation of the
                                        // activity logs the event again.
                                        EventReporter.logEvent(bundleOf("from" to from), "A_HowtoUsePage_onCreate")

                                        // Added as a lifecycle observer, so the banner receives
                                        // this activity's lifecycle events.
                                        lifecycle.addObserver(binding.a as AdNewBigMediumBannerView)

                                        // Created through ViewModelProvider with
                                        // BillViewModelFactory(0), which scopes it to this
                                        // activity.
                                        val billingViewModel = ViewModelProvider(
                                            this,
                                            BillViewModelFactory(0)
                                        )[BillingViewModel::class.java]
                                        // LiveData delivers updates only while this activity is at
                                        // least started. A value of true hides the banner, while
                                        // false or null shows it.
                                        AdsConfig.vipState.observe(this, Observer {
                                            (binding.a as AdNewBigMediumBannerView).visibility =
                                                if (it == true) View.GONE else View.VISIBLE
                                        })
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the id's resource name
        // for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        @JvmField
        var launchCount = 0
    }


}

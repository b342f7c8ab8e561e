/*
 * Hosts a WidgetThemesFragment for one app widget, identified by the widget id and size extras of
 * the launching intent or of a newly delivered one. Each intent goes through handleIntent. It
 * finishes the screen when the id is missing or negative, and otherwise replaces the container
 * fragment with one that carries the same two values as arguments. onCreate inflates the layout
 * before calling handleIntent, so the container already exists.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import ads.revenue.EventReporter
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import com.live.wallpaper.theme.background.launcher.free.R
import app.ads4.RemoteConfig
import databinding.ButtonDialogBinding
import app.ui2.WidgetThemesFragment

class MyWidgetsActivity : BaseActivity() {
        /**
         * A value of -1 means no widget, and any value below zero makes handleIntent leave the
         * screen.
         */
        private var widgetId = -1
    private var widgetSize = 1

        private lateinit var binding: ButtonDialogBinding

        /**
         * Finishes the activity, and when this activity is the task's root it also starts
         * MainActivity, so closing does not leave the task without an app screen.
         */
        fun finishToMain() {
        finish()
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    private fun handleIntent(intent: Intent?) {
        widgetId = intent?.getIntExtra(EXTRA_APPWIDGET_ID, -1) ?: -1
        widgetSize = intent?.getIntExtra("com.themekit.lite.widgets.themes.widget.size", 1) ?: 1

        if (widgetId < 0) {
            finishToMain()
            return
        }

        val fragment = WidgetThemesFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_APPWIDGET_ID, widgetId)
                putInt("com.themekit.lite.widgets.themes.widget.size", widgetSize)
            }
        }

        // allowStateLoss keeps the commit from throwing when onNewIntent arrives after the state
        // has been saved.
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.container, fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ButtonDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        handleIntent(intent)

        EventReporter.logEventName("A_MyWidget_onCreate")

        lifecycle.addObserver(binding.adBanner)

        val billModel = ViewModelProvider(
            owner = this,
            factory = BillViewModelFactory()
        )[BillingViewModel::class.java]

        // The observer ignores the map and calls activateBanner again on every VIP state change.
        AdsConfig.vipState.observe(
            this,
            Observer { map ->
                activateBanner()
            }
        )

        // The banner is shown and loaded only when remote config enables it and the user is not
        // ad-free. Otherwise it is removed from the layout.
        if (RemoteConfig.getInstance().getConfig(false).myWidgetEnable
            && !AdsConfig.isAdFree()
        ) {
            binding.adBanner.setVisibility(View.VISIBLE)
            binding.adBanner.loadAd(this)
        } else {
            binding.adBanner.setVisibility(View.GONE)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}

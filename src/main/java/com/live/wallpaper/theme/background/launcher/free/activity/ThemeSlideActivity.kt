/*
 * Shows a swipeable pager over the SourceBrief items in the shared companion list. It opens at the
 * item passed in the intent and finishes at once if that item is not in the list. The preview type
 * picks the analytics key and the banner's event source, and a swipe guide plays on first use
 * only. The screen observes purchase state and active state, and asks for storage write permission
 * if it is missing. Callers must fill sourceBriefs before launching; on destroy the page callback
 * is removed, ads stop, active state is reset and the list is released unless a configuration
 * change is recreating the activity.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import analytics.EventLogger
import dialog.PreviewType
import pager.PageChangeCallback
import utils.PrefStore as GiftConfigManager
import androidx.core.content.ContextCompat
import app.ads2.AdManager
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import h9.ThemeSlideBinding
import n8.BackClickListener
import n8.GuideAnimationListener
import app.clicks.LiveDataObserver
import n8.ThemeSlideAdapter
import n8.ThemeSlideObserver
import billing.AdsConfig as BillingManager
import p8.ThemeSlideViewModel
import p8.ThemeSlideViewModelFactory
import x8.LifecycleObserverHub

class ThemeSlideActivity : BaseActivity() {

    override fun isAdEnabled(): Boolean = true

    var previewType = PreviewType.THEME
    /**
     * Analytics event prefix, switched to "A_I_Preview" for icon previews; "_show" is appended
     * when the screen is logged.
     */
    var eventKey = "A_T_Preview"

    /**
     * Position of the launched item in sourceBriefs; a value left at -1 makes onCreate finish.
     */
    var sourceStartIndex = -1

    var pageChangeCallback: PageChangeCallback? = null

    lateinit var binding: ThemeSlideBinding

    var firstLaunch: Boolean = true

    companion object {
        /**
         * Shared list the pager pages through; the caller fills it before launch and onDestroy
         * clears it unless a configuration change is recreating the activity.
         */
        var sourceBriefs: ArrayList<SourceBrief>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val theme = intent?.getSerializableExtra("EXTRA_THEME") as? SourceBrief
        // A missing extra, a null list or an unmatched item all give -1 here, since indexOf
        // compares with SourceBrief equality.
        sourceStartIndex = sourceBriefs?.indexOf(theme) ?: -1

        // Accepts only indices inside the list; with 3 items, 0 to 2 pass and -1 finishes the
        // activity before any view is inflated.
        if (sourceStartIndex < 0 || sourceStartIndex >= (sourceBriefs?.size ?: 0)) {
            finish()
            return
        }

        val typeString = intent?.getStringExtra("EXTRA_TYPE") ?: "THEME"
        // valueOf throws if the extra names no PreviewType constant.
        previewType = PreviewType.valueOf(typeString)

        binding = ThemeSlideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (previewType == PreviewType.ICON) {
            eventKey = "A_I_Preview"
            binding.bannerView.setEventFrom("icon_slide_preview")
        } else {
            binding.bannerView.setEventFrom("theme_slide_preview")
        }
        lifecycle.addObserver(binding.bannerView)
        AdManager.start(applicationContext)

        binding.backButton.setOnClickListener(
            BackClickListener(
                this,
                4
            )
        )

        pageChangeCallback = PageChangeCallback(this, 6)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback!!)
        // Keeps one page built on each side of the visible one.
        binding.pager.offscreenPageLimit = 1

        val themeType = previewType.name
        // Local copy needed because inside the apply block a bare eventKey resolves to the
        // adapter's own property, not the activity's.
        val eventKey = eventKey
        val size = sourceBriefs?.size ?: 0
        binding.pager.setAdapter(
            ThemeSlideAdapter(this).apply {
                type = themeType
                this.eventKey = eventKey
                // Page count is read once here from the list size at launch.
                count = size
            }
        )
        // Jumps straight to the launched item without a scroll animation.
        binding.pager.setCurrentItem(sourceStartIndex, false)

        // The swipe guide animation is shown only once
        if (!GiftConfigManager.getBoolean(this, "PREF_KEY_GUIDE_THEME_SLIDE", false)) {
            binding.guidePag.visibility = View.VISIBLE
            binding.guidePag.path = "assets://pag/install_slide.pag"
            binding.guidePag.addListener(GuideAnimationListener(this))
            binding.guidePag.play()
            // The flag is stored as soon as playback starts, so the guide is not replayed on later
            // launches even if this one is left early.
            GiftConfigManager.setFlag(this, "PREF_KEY_GUIDE_THEME_SLIDE")
        }
        EventLogger.logEvent(eventKey + "_show")

        ViewModelProvider(this, ThemeSlideViewModelFactory()).get(ThemeSlideViewModel::class.java)
        BillingManager.purchaseState.observe(this, LiveDataObserver(11, ThemeSlideObserver(this, 0)))
        LifecycleObserverHub.activeState.observe(this, LiveDataObserver(11, ThemeSlideObserver(this, 1)))
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After an early finish in onCreate, binding was never set, but the callback is still
        // null, so this guard keeps binding from being read.
        pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        AdManager.stop()
        LifecycleObserverHub.activeState.value = false
        // The shared list survives rotation-style recreation, so the new instance can find its
        // start item again.
        if (!isChangingConfigurations) sourceBriefs = null
    }
}

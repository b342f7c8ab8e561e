/*
 * Shows a preview screen for one theme or icon pack passed in the launching intent, and lets the
 * user favourite it, fetch its package ahead of time or go on to its install screen. onCreate
 * checks the extras, picks event names and banner source by type, fills the pager with preview
 * images, wires the buttons and starts observing VIP state and the favourite row for this key.
 * Storage and database work runs on the IO dispatcher in lifecycleScope, and results that touch
 * views or isReady are switched back to the main thread. The install button goes through an
 * interstitial, whose finish listener calls launchInstaller.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.ads2.AdManagerAccess
import ads.revenue.EventReporter
import app.ads4.AdFinishListener
import app.ads4.AdHelper
import android.widget.Toast
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import appcontext.ContextHolder
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import com.bumptech.glide.EventTracker
import com.google.android.material.tabs.TabLayoutMediator
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import databinding.ActivityThemeBinding
import app.viewmodel.FavoriteModel
import viewmodel.ViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import navigation.BackPressedCallback
import prefs.PreferenceStore
import referrer.ReferrerHolder
import app.clicks.ThemePickerDialog
import app.clicks.themeFavoriteCoroutine
import download.DownloadedStore
import storage.DimenUtil
import storage.StorageSetupHelper
import app.model.SourceType
import app.ads.core.WidgetManager

class ThemeActivity : BaseActivity() {
    private val adEnabled = true

    override fun isAdEnabled() = adEnabled

    internal lateinit var binding: ActivityThemeBinding
    internal lateinit var theme: SourceBrief
    /**
     * Set once, on the first true VIP value, so the download icon swap and banner hiding happen
     * only once even if VIP later turns off.
     */
    private var isInitialized = false
    /**
     * Becomes true when the theme's folder already exists or a download succeeds, and false again
     * after a failed download.
     */
    private var isReady = false
    private lateinit var billModel: BillingViewModel
    internal lateinit var previewModel: FavoriteModel
    /**
     * Read by the VIP observer to decide whether to hide the banner at once; it starts false.
     */
    internal var isVisible = false
    /**
     * Latest row from the favourite query for this key, null when the theme is not a favourite;
     * onFavoriteClicked uses it to choose between removing and adding.
     */
    internal var favorite: FavoriteResEntity? = null
    private var type: SourceType = SourceType.THEME
    private val adapter: ThemePickerDialog by lazy { ThemePickerDialog(this) }
    /**
     * Prefix for the show and favourite events; switched to the icon prefix in onCreate for ICON
     * previews.
     */
    private var eventPrefix = "A_T_Preview"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing theme, key or package URL closes the screen before any layout is set, so no
        // later code runs with an empty theme.
        val t = intent?.getSerializableExtra("EXTRA_THEME") as? SourceBrief
        val key = t?.key
        if (t == null || key.isNullOrEmpty() || t.packageUrl.isNullOrEmpty()) {
            finish(); return
        }

        theme = t
        // A missing type extra means THEME; an unknown name makes valueOf throw
        // IllegalArgumentException.
        type = SourceType.valueOf(
            intent?.getStringExtra("EXTRA_TYPE") ?: SourceType.THEME.name
        )

        binding = ActivityThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (type == SourceType.ICON) {
            eventPrefix = "A_I_Preview"
            binding.adBanner.setEventFrom(
                "icon_preview"
            )
        } else {
            // Every non-icon preview bumps the click counter and persists it under
            // "ad_mediation_prefs": through PreferenceStore below API 26, otherwise straight into
            // SharedPreferences with apply, which writes in the background.
            DownloadedStore.themeClickCount++
            val context = ContextHolder.contextRef?.get() ?: ThemeApplication.instance!!
            val count = DownloadedStore.themeClickCount
            if (Build.VERSION.SDK_INT < 26) {
                PreferenceStore.putInt(count, "ad_mediation_prefs", "PREF_KEY_CLICK_THEME_NUMBER")
            } else {
                val sharedPreferences = context.applicationContext
                    .getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                    .putInt("PREF_KEY_CLICK_THEME_NUMBER", count)
                    .apply()
            }
            binding.adBanner.setEventFrom(
                "theme_preview"
            )
        }
        // The folder check runs off the main thread; its return value is dropped and only its
        // isReady side effect is kept.
        lifecycleScope.launch(Dispatchers.IO) { hasCachedDirectory(theme.key!!) }
        lifecycle.addObserver(binding.adBanner)
        StorageSetupHelper.setup(applicationContext)
        val rewardController =
            AdManagerAccess.getInstance(this).rewardedController
        // While a rewarded ad is ready, the install button gets a margin_24 bottom margin, applied
        // only when its params are constraint layout params.
        if (rewardController.isReady()) {
            val margin = binding.btnTop.resources.getDimensionPixelSize(R.dimen.margin_24)

            binding.btnTop.layoutParams?.let {
                val lp = it as? ConstraintLayoutParams
                if (lp != null) {
                    lp.bottomMargin = margin
                    binding.btnTop.layoutParams = lp
                }
            }
        }
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { _, _ -> }.attach()
        // BIG_THEME collects up to three pages in order live wallpaper, theme, control center,
        // skipping blank ones and the control center one when WidgetManager rejects this SDK
        // level; every other type gets exactly one page, an empty string when preview is null.
        val list = mutableListOf<String>()
        if (type == SourceType.BIG_THEME) {
            val livePreview = theme.livewallaperThumb
            val preview = theme.themeThumb
            val ccPreview = theme.controlCenterThumb
            if (!livePreview.isNullOrBlank()) {
                list.add(livePreview)
            }
            if (!preview.isNullOrBlank()) {
                list.add(preview)
            }
            if (!ccPreview.isNullOrBlank() && WidgetManager.controller
                    .isSupportedVersion(Build.VERSION.SDK_INT)
            ) {
                list.add(ccPreview)
            }
        } else {
            list.add(theme.preview ?: "")
        }
        adapter.items = list
        adapter.notifyDataSetChanged()
        // With zero or one page the tab dots are hidden; for example a BIG_THEME with only
        // themeThumb set gives one page and no tabs.
        if (list.size <= 1) {
            binding.tabLayout.visibility = View.GONE
        }
        // Handle back press
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.btnTop.setOnClickListener {
            // The click is handed to the ad flow, which opens the installer through its finish
            // listener.
            if (interstitialOnClick(uid = R.id.btnTop)) return@setOnClickListener
            launchInstaller()
        }

        binding.btnFavorite.setOnClickListener {
            onFavoriteClicked()
        }
        binding.btnDownload.setOnClickListener {
            downloadTheme()
        }
        EventTracker.logEvent("first_card_click", this, null)
        onBackPressedDispatcher.addCallback(
            this,
            BackPressedCallback(this, 9)
        )
        val eventName = eventPrefix + "_show"
        val bundle = Bundle()
        // The pending referrer is read and cleared, so it is attached only to this one show event.
        val from = ReferrerHolder.pendingFrom
        ReferrerHolder.pendingFrom = null
        if (from != null) {
            bundle.putString("from", from)
        }
        EventReporter.logEvent(bundle, eventName)
        billModel = ViewModelProvider(this, BillViewModelFactory(0)).get(BillingViewModel::class.java)
        // An object of its own for each screen: a lambda that captures nothing is one shared
        // observer, which a second screen alive at once could not add with its own lifecycle.
        AdsConfig.vipState.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {}
        })
        // Only the first true value acts: it switches the download icon to its full variant and
        // hides the banner if the screen is marked visible.
        AdsConfig.vipState.observe(this, Observer {
            if (!isInitialized && it == true) {
                isInitialized = true
                binding.btnDownload.setImageResource(R.drawable.selector_download_full)
                if (isVisible) {
                    onExpanded()
                }
            }
        })

        previewModel = ViewModelProvider(this, ViewModelFactory(application, 2)).get(FavoriteModel::class.java)
        // key is non-null here because onCreate returned earlier when it was null or empty.
        FavoriteModel.observeFavoriteByKey(key).observe(this, Observer {
            favorite = it
            binding.btnFavorite.isSelected = it != null
            // A favourite stored under another folder of this theme is stored again as it is now.
            if (it != null && it.storageKey != theme.storageKey) lifecycleScope.launch { themeFavoriteCoroutine() }
        })
        // The toolbar's top margin is the larger of 24dp and the status bar height; at density
        // 2.0, 24dp is 48px, so a 63px status bar wins, and when the dimen is not found
        // heightStatus stays 0 and 48px is used.
        val params = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            resources.displayMetrics
        ).toInt()
        var heightStatus =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (heightStatus > 0) {
            heightStatus =
                resources.getDimensionPixelSize(heightStatus)
        }
        params.topMargin = if (margin < heightStatus) heightStatus else margin
        binding.toolbar.layoutParams = params
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0x1
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the StorageSetupHelper.setup call in onCreate.
        StorageSetupHelper.release()
    }

    private fun launchInstaller() {
        // The install screen gets only the storage key; it finds the package through this.
        DownloadedStore.remember(theme)
        // ICON types go to IconInstallActivity, all others to ThemeInstallActivity; finish then
        // takes this preview off the back stack.
        val targetClass: Class<*> =
            if (type == SourceType.ICON) IconInstallActivity::class.java
            else ThemeInstallActivity::class.java

        startActivity(
            Intent(this, targetClass).apply {
                putExtra("key", theme.storageKey)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
        finish()
    }

    // Returns true when the theme's directory already exists in local storage.
    suspend fun hasCachedDirectory(key: String): Boolean {
        // Any Throwable from the storage lookups is treated as not cached.
        try {
            val path =
                DimenUtil.getCacheDirectory(DimenUtil.getStorageRoot(this), key)
            if (!path.exists() || !path.isDirectory) {
                return false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        // isReady is written on the main thread, as in downloadTheme, so it is only changed on the
        // UI thread.
        withContext(Dispatchers.Main) {
            isReady = true
        }
        return true
    }

    /**
     * The install button's interstitial (placement "theme_card"): the installer opens once the ad
     * is done. True, as the ad flow takes the click over.
     */
    private fun interstitialOnClick(uid: Int): Boolean {
        AdHelper.showInterstitialAd(this, "theme_card", "theme_preview", AdFinishListener { launchInstaller() }, false)
        return true
    }

    /** Stores the theme in favoriteRes, or removes it when it is there already. */
    private fun onFavoriteClicked() {
        // The favourite is captured once so the database action and the logged event name agree,
        // even if the observer replaces favorite meanwhile.
        val current = favorite
        lifecycleScope.launch(Dispatchers.IO) {
            if (current != null) previewModel.removeFavorite(current) else previewModel.likeSource(this@ThemeActivity, theme)
        }
        EventReporter.logEventName(eventPrefix + if (current != null) "_Unfavorite" else "_Favorite")
    }

    /** Fetches the theme's package into its folder now, so the install screen finds it there. */
    private fun downloadTheme() {
        val url = theme.packageUrl ?: return
        // The folder is named by storageKey, falling back to key when storageKey is null.
        val dir = DimenUtil.getCacheDirectory(DimenUtil.getStorageRoot(this), theme.storageKey ?: theme.key!!)
        // The button stays disabled until the result toast, so a second download cannot start
        // alongside the first.
        binding.btnDownload.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            // runCatching turns any exception into failure; done is true only when download
            // returns without throwing.
            val done = runCatching { StorageSetupHelper.download(theme.key!!, url, dir, null) }.isSuccess
            withContext(Dispatchers.Main) {
                isReady = done
                binding.btnDownload.isEnabled = true
                Toast.makeText(this@ThemeActivity, if (done) R.string.theme_downloaded else R.string.download_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** VIP is on: the preview shows without its banner. */
    private fun onExpanded() {
        binding.adBanner.visibility = View.GONE
    }
}

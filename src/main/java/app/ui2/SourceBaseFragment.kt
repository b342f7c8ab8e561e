/*
 * Routes taps on content cards to a detail, editor or download screen. Ad-locked cards tapped by a
 * non-VIP user open the VIP screen; all other taps go through an interstitial ad before
 * navigating. A locked tap stores its card, type, position and callback in the pending fields. The
 * next onResume, if the user is still not VIP, shows a popup whose cancel path runs
 * checkUnlockAndApply again with the stored values. Navigations set awaitingReturn when result
 * tracking is enabled, and a later plain onResume passes through reportBackToList, which may show
 * the back-to-list ad and clears the flag.
 */
package app.ui2

import app.ads4.AdHelper
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import com.live.wallpaper.theme.background.launcher.free.activity.ControlDownloadActivity
import com.live.wallpaper.theme.background.launcher.free.activity.LiveActivity as LiveWallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MyThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.SearchActivity
import com.live.wallpaper.theme.background.launcher.free.activity.SearchSourceListActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity as WallpaperPreviewActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBase
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import app.model.SourceType
import app.ads3.AdDialogView
import app.ads3.WidgetPreviewDialog
import download.DownloadedStore
import extras.IntentParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.MessageDialog
import app.dialog.VipPopupDialog
import repository.BasicsRepository
import storage.DimenUtil
import utils.MathUtils
import viewmodel.ThemeInstallViewModel
import app.data.IntentFactory
import app.weather.DetailLauncher
import app.weather.WeatherRefresher
import app.user.AppUtils

/**
 * Shared click handling for theme, icon, widget, wallpaper and control card lists.
 */
abstract class SourceBaseFragment : Fragment() {
    /**
     * Non-null only while the music widget dialog is up, because its dismiss listener resets it.
     * While it is set, onResume only refreshes it and never handles a pending unlock.
     */
    var loadingDialog: AdDialogView? = null
    lateinit var model: ThemeInstallViewModel
    /**
     * Copied from AdsConfig on each vipState change and handed to WidgetPreviewDialog.
     */
    var trialAvailable = false
    /**
     * When true, still wallpaper taps skip both the lock check and the ad and open the preview
     * instead.
     */
    private var previewEnabled = false
    /**
     * Set after a detail screen is opened while tracking is enabled, and cleared by
     * reportBackToList whether or not the ad shows.
     */
    var awaitingReturn = false

    /** Whether coming back to this list may show the back-to-list ad. */
    abstract fun isResultTrackingEnabled(): Boolean
    /**
     * Set when the VIP screen is opened and consumed by the next onResume, but only if the user is
     * still not VIP then.
     */
    private var pendingUnlock = false
    /**
     * These four keep the tapped card's arguments across the trip to the VIP screen, so the
     * popup's cancel path can replay checkUnlockAndApply. Nothing clears them after use.
     */
    @JvmField var pendingBrief: SourceBrief? = null
    private var pendingType: SourceType = SourceType.THEME
    @JvmField var pendingPosition = 0
    @JvmField var pendingCallback: SourceApplyCallback? = null

    /**
     * Returns 6 for search, the intent's own entry for search source lists (6 when that entry is
     * 0), 3, 4 or 5 in MyThemeActivity, and 1 or 2 elsewhere. It returns 0 only when the fragment
     * is detached, and callers read 0 as "write no extra".
     */
    open fun getApplyListEntry(sourceType: SourceType): Int {
        val currentActivity = activity ?: return 0
        return when (currentActivity) {
            is SearchActivity -> 6
            is SearchSourceListActivity ->
                IntentParams.getExtraEntry(
                    currentActivity.intent
                ).takeIf { it != 0 }
                    ?: 6

            is MyThemeActivity -> {
                // The extra falls back to the passed type. For example, a STILL_WALLPAPER tap with
                // no extra gives 4.
                when (SourceType.fromValue(currentActivity.intent.getIntExtra("extra_initial_source_type", sourceType.value))) {
                    SourceType.STILL_WALLPAPER -> 4
                    SourceType.DIY_CONTROL -> 5
                    else -> 3
                }
            }

            else -> {
                if (sourceType == SourceType.STILL_WALLPAPER) {
                    2
                } else {
                    1
                }
            }
        }
    }

    /**
     * Tags the outgoing intent with where the tap came from. MainActivity adds a tab name, a
     * search source list copies its own intent extras, and any other host adds the numeric entry.
     */
    fun putSourceTypeExtra(intent: Intent, sourceType: SourceType) {
        val currentActivity = activity
        if (currentActivity is MainActivity) {
            val mainTab = when (sourceType) {
                SourceType.LIVE_WALLPAPER -> "live"
                // AI shares the wallpaper tab, and every type other than these three maps to
                // control.
                SourceType.STILL_WALLPAPER, SourceType.AI -> "wallpaper"
                else -> "control"
            }
            intent.putExtra("extra_main_tab_type", mainTab)
        } else if (currentActivity is SearchSourceListActivity) {
            IntentParams.copyExtras(intent, currentActivity.intent)
        } else {
            val entry = getApplyListEntry(sourceType)
            if (entry != 0) {
                intent.putExtra("extra_apply_success_list_entry", entry)
            }
        }
    }

    /**
     * Does nothing when detached or when the card has no key. VIP users apply at once. Everyone
     * else gets the VIP screen with a tag chosen by type, and the request is remembered for
     * onResume.
     */
    fun checkUnlockAndApply(
        brief: SourceBrief,
        type: SourceType,
        position: Int,
        callback: SourceApplyCallback
    ) {
        val ctx = activity ?: return
        brief.key ?: return
        if (AdsConfig.isVip()) {
            applySource(brief, position, callback)
        } else {
            // Both wallpaper kinds share one tag, while THEME, BIG_THEME and any unlisted type
            // fall to the theme tag.
            val fromWhere = when (type) {
                SourceType.STILL_WALLPAPER, SourceType.LIVE_WALLPAPER -> "vip_card_wallpaper_unlock"
                SourceType.WIDGET -> "vip_card_widget_unlock"
                SourceType.ICON -> "vip_card_icon_unlock"
                SourceType.CONTROL -> "vip_card_control_unlock"
                else -> "vip_card_theme_unlock"
            }
            pendingBrief = brief
            pendingType = type
            pendingPosition = position
            pendingCallback = callback
            pendingUnlock = true
            val vipIntent = IntentFactory.createVipIntent(
                ctx,
                fromWhere
            )
            // Leaving for the VIP screen pauses this fragment, so the next onResume comes on
            // return and finds pendingUnlock set.
            startActivity(vipIntent)
        }
    }

    /**
     * Marks the card unlocked in memory, starts the save on IO, lets the subclass refresh the card
     * at position, shows a toast, then runs the caller's navigation callback.
     */
    fun applySource(brief: SourceBrief, position: Int, callback: SourceApplyCallback) {
        val ctx = activity ?: return
        val vm = model
        brief.isAdLocked = false
        // Not awaited, so the callback below may navigate before the save has finished.
        vm.viewModelScope.launch(Dispatchers.IO) { vm.saveUnlockedSource(brief) }
        onApplySuccess(position)
        Toast.makeText(ctx, 2132018551, Toast.LENGTH_LONG).show()
        callback.onSourceSelected(brief)
    }

    /** Called with the card position once a locked card has been unlocked. */
    abstract fun onApplySuccess(position: Int)

    /**
     * Dispatches a tap by type. A locked card for a non-VIP user goes through checkUnlockAndApply
     * with a callback that opens the destination, and any other tap shows an interstitial whose
     * completion lambda opens it. Widgets add checks before this, still wallpapers can skip it for
     * preview, and types without a branch are ignored.
     */
    fun handleCardClick(
        activity: Activity,
        brief: SourceBrief,
        type: SourceType,
        position: Int
    ) {
        when (type) {
            SourceType.THEME, SourceType.BIG_THEME, SourceType.ICON -> {
                if (brief.isAdLocked && !AdsConfig.isVip()) {
                    checkUnlockAndApply(brief, type, position, object : SourceApplyCallback {
                        override fun onSourceSelected(source: SourceBase) {
                            openThemeDetail(brief, type)
                        }
                    })
                } else {
                    // ICON passes "icon_card" in both string arguments, and THEME and BIG_THEME
                    // pass "theme_card" in both.
                    AdHelper.showInterstitialAd(
                        activity, if (type == SourceType.ICON) "icon_card" else "theme_card",
                        (if (type == SourceType.ICON) "icon" else "theme") + "_card",
                        { openThemeDetail(brief, type) },
                        true
                    )
                }
            }

            SourceType.WIDGET -> {
                // Without coarse location, type 12 shows a dialog. Dismissing it in any way
                // requests the permission with code 9876, which onRequestPermissionsResult
                // handles.
                if (brief.widgetType == 12 &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    MessageDialog().also {
                        it.isCancelable = true
                        it.titleRes = 2132018071
                        it.dismissListener = DialogInterface.OnDismissListener { _ ->
                            requestPermissions(
                                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                                9876
                            )
                        }
                    }.show(childFragmentManager, "location_permission")
                } else if (brief.widgetType == 17 &&
                    // The music widget needs the music app to be set up first
                    !(MathUtils.isMusicSupported(activity) &&
                        !activity.applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
                            .getString("MUSIC_OPEN_APP", "").isNullOrEmpty())
                ) {
                    // Only one dialog at a time: taps while it is showing do nothing, and after
                    // dismissal the next tap can show a new one.
                    if (loadingDialog == null) {
                        loadingDialog = AdDialogView(activity, viewLifecycleOwner).apply {
                            setOnDismissListener {
                                loadingDialog = null
                            }
                        }
                        loadingDialog?.show()
                    }
                } else {
                    // Both the unlock path and the ad path end in handleFirstCardClick.
                    if (brief.isAdLocked && !AdsConfig.isVip()) {
                        checkUnlockAndApply(brief, type, position, object : SourceApplyCallback {
                            override fun onSourceSelected(source: SourceBase) {
                                handleFirstCardClick(brief)
                            }
                        })
                    } else {
                        AdHelper.showInterstitialAd(
                            activity, "widget_card",
                            "widget_card",
                            { handleFirstCardClick(brief) },
                            true
                        )
                    }
                }
            }

            SourceType.STILL_WALLPAPER -> {
                // The result goes to the host activity under request code 101, not to this
                // fragment.
                if (previewEnabled) {
                    val intent = Intent(activity, WallpaperPreviewActivity::class.java)
                    intent.putExtra("EXTRA_WALLPAPER", brief)
                    activity.startActivityForResult(intent, 101)
                } else if (brief.isAdLocked && !AdsConfig.isVip()) {
                    checkUnlockAndApply(brief, type, position, object : SourceApplyCallback {
                        override fun onSourceSelected(source: SourceBase) {
                            openWallpaper(brief)
                        }
                    })
                } else {
                    AdHelper.showInterstitialAd(
                        activity, "wallpaper_card",
                        "wallpaper_card",
                        { openWallpaper(brief) },
                        true
                    )
                }
            }

            SourceType.LIVE_WALLPAPER -> {
                // Built once so the unlock callback and the ad completion open the same screen.
                val openLiveWallpaper = {
                    val intent = Intent(activity, LiveWallpaperActivity::class.java)
                    intent.putExtra("EXTRA_LIVE", brief)
                    putSourceTypeExtra(intent, SourceType.LIVE_WALLPAPER)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    if (isResultTrackingEnabled()) awaitingReturn = true
                }
                if (brief.isAdLocked && !AdsConfig.isVip()) {
                    checkUnlockAndApply(brief, type, position, object : SourceApplyCallback {
                        override fun onSourceSelected(source: SourceBase) {
                            openLiveWallpaper()
                        }
                    })
                } else {
                    // The first string is the same as for still wallpapers, while the second is
                    // specific to live cards.
                    AdHelper.showInterstitialAd(
                        activity, "wallpaper_card",
                        "live_card",
                        { openLiveWallpaper() },
                        true
                    )
                }
            }

            SourceType.CONTROL -> {
                if (brief.isAdLocked && !AdsConfig.isVip()) {
                    checkUnlockAndApply(brief, type, position, object : SourceApplyCallback {
                        override fun onSourceSelected(source: SourceBase) {
                            openControlDownload(brief)
                        }
                    })
                } else {
                    AdHelper.showInterstitialAd(
                        activity, "controlcenter_card",
                        "control_card",
                        { openControlDownload(brief) },
                        true
                    )
                }
            }

            else -> {}
        }
    }

    /** Opens the theme or icon detail screen. */
    fun openThemeDetail(brief: SourceBrief, sourceType: SourceType) {
        // Cards without a key are not opened.
        val ctx = activity ?: return
        brief.key ?: return
        val intent = Intent(ctx, ThemeActivity::class.java)
        intent.putExtra("EXTRA_THEME", brief)
        // Sent as the enum name, for example "ICON". Unlike the other openers, this one adds no
        // entry extra.
        intent.putExtra("EXTRA_TYPE", sourceType.name)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        if (isResultTrackingEnabled()) awaitingReturn = true
    }

    /** Opens the control center download screen. */
    fun openControlDownload(brief: SourceBrief) {
        val ctx = activity ?: return
        val intent = Intent(ctx, ControlDownloadActivity::class.java)
        intent.putExtra("EXTRA_CONTROL", brief)
        putSourceTypeExtra(intent, SourceType.CONTROL)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        if (isResultTrackingEnabled()) awaitingReturn = true
    }

    /**
     * Static wallpaper card detail.
     * @see [WallpaperActivity]
     */
    fun openWallpaper(brief: SourceBrief) {
        val ctx = activity ?: return
        val intent = Intent(ctx, WallpaperActivity::class.java)
        intent.putExtra("EXTRA_WALLPAPER", brief)
        // Both flags are fixed false, while the preview path in handleCardClick sends neither.
        intent.putExtra("EXTRA_AI", false)
        intent.putExtra("EXTRA_CAN_USE", false)
        putSourceTypeExtra(intent, SourceType.STILL_WALLPAPER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
        if (isResultTrackingEnabled()) awaitingReturn = true
    }

    /** The card's own state: VIP, or not VIP-only and free or unlocked before (its widget unlock row). */
    private suspend fun canUseWidget(brief: SourceBrief, entity: MyWidgetEntity) = AdsConfig.isVip() || !brief.isAdLocked &&
        (brief.isFree || AppUtils.getDatabase().getWidgetDaoHelper().getUnlockStatus("Widget" + entity.key.substringBefore("~")) != null)

    /** Widget files already stored: open the editor, else show the preview dialog. */
    fun handleFirstCardClick(brief: SourceBrief) {
        val ctx = activity ?: return
        val safeCtx = activity
        val storageKey = brief.storageKey
        // dir is null when the card has no storage key, so such cards take the preview dialog
        // branch.
        val dir = if (safeCtx != null && !storageKey.isNullOrEmpty()) {
            DimenUtil.getStorageDir(safeCtx, storageKey)
        } else null
        // Type 9 never opens the editor directly, even when its files are stored.
        if (dir != null && dir.exists() && dir.isDirectory &&
            brief.widgetType != 9
        ) {
            // A new entity with size 1, built from the card's key and type rather than read from
            // the database.
            val entity = MyWidgetEntity(
                brief.storageKey,
                size = 1,
                widgetType = brief.widgetType
            )
            val hostActivity = activity ?: return
            // canUseWidget suspends on a database lookup, so the launch runs in the lifecycle
            // scope and is cancelled if the fragment is destroyed first.
            lifecycleScope.launch {
                DetailLauncher.launch(
                    hostActivity,
                    entity,
                    isPro = canUseWidget(brief, entity),
                    launchFromList = false,
                    newWidget = false
                )
                if (isResultTrackingEnabled()) awaitingReturn = true
            }
        } else {
            // The dialog hands back the entity to open, and the same pro check and launch follow
            // as above.
            WidgetPreviewDialog(
                ctx,
                brief,
                trialAvailable,
                { entity ->
                    lifecycleScope.launch {
                        DetailLauncher.launch(ctx, entity, isPro = canUseWidget(brief, entity), launchFromList = false, newWidget = false)
                        if (isResultTrackingEnabled()) awaitingReturn = true
                    }
                },
                false
            ).show()
            // Runs only on the dialog path, not when stored files open the editor.
            com.bumptech.glide.c_2.h0("first_card_click", ctx, null)
        }
    }

    /** Shows the back-to-list ad after returning from a detail screen. */
    fun reportBackToList(fromMyTheme: Boolean) {
        // Shows the ad only with tracking enabled and either a screen opened from here or
        // fromMyTheme true. When attached, the flag is reset either way.
        val ctx = activity ?: return
        if (isResultTrackingEnabled() && (awaitingReturn || fromMyTheme)) {
            AdHelper.showInterstitialAd(
                ctx,
                "back_to_list",
                "back_to_list",
                com.unity3d.services.ads.token.a_2(3),
                true
            )
        }
        awaitingReturn = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity == null) return
        // Created with this fragment as owner, and the returned instance is not kept.
        ViewModelProvider(this, BillViewModelFactory(0)).get(BillingViewModel::class.java)
        // The emitted value is ignored; each change just copies the trial and preview switches.
        AdsConfig.vipState.observe(
            this,
            Observer { _ ->
                trialAvailable = AdsConfig.trialAvailable
                previewEnabled = AdsConfig.previewEnabled
            }
        )
    }

    /**
     * Checks three cases in order: an open loading dialog, then a pending unlock for a still
     * non-VIP user, then no current download leading to reportBackToList. Final, so subclasses
     * cannot skip these checks.
     */
    final override fun onResume() {
        super.onResume()
        val existing = loadingDialog
        if (existing != null) {
            existing.refreshConnectionState()
        } else if (!AdsConfig.isVip() && pendingUnlock) {
            // Cleared before showing so a later resume does not show the popup again. A cancel
            // reopens the VIP screen through checkUnlockAndApply, which sets it again.
            pendingUnlock = false
            val brief = pendingBrief
            val type = pendingType
            val dialog = VipPopupDialog()
            dialog.brief = brief
            dialog.type = type
            dialog.listener = object : VipPopupDialog.Listener {
                override fun onVipCanceled() {
                    // Reads the pending fields when cancel happens, not the values captured above.
                    val unlockBrief = pendingBrief ?: return
                    val unlockCallback = pendingCallback ?: return
                    checkUnlockAndApply(unlockBrief, pendingType, pendingPosition, unlockCallback)
                }
            }
            // Back presses and outside taps do not dismiss it.
            dialog.isCancelable = false
            dialog.show(childFragmentManager, "vip_res_unlock_dialog")
        } else if (DownloadedStore.current() == null) {
            reportBackToList(false)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the lateinit model throws if a subclass has not set it by now.
        model
        // Tied to the view lifecycle, so the observer is removed with the view. Each emission
        // refreshes the loading dialog if it exists.
        BasicsRepository.getInstance().liveData.observe(
            viewLifecycleOwner,
            Observer { _ ->
                loadingDialog?.refreshConnectionState()
            }
        )
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Same code as the location dialog's request. Only the first result is checked because one
        // permission was asked.
        if (requestCode == 9876 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            val currentActivity = activity ?: return
            WeatherRefresher.fetchLastLocation(currentActivity)
        }
    }
}

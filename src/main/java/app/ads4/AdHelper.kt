/*
 * Holds static helpers for ad display and the "ad_mediation_prefs" preference file. A shared
 * RemoteConfig is created lazily and supplies cooldown, per-placement frequency and loading
 * timeout values. An interstitial request passes several checks in order: the ad-free check, an
 * optional cooldown, then a per-placement counter. If all pass, it logs an event and shows the ad
 * at once, or covers the screen with a wait dialog and timer registered in AdWaitManager. Rewarded
 * requests fall back from a rewarded ad to an interstitial, then to a loading dialog, then to a
 * toast. Preference writes below API 26 are routed through PreferenceStore.
 */
package app.ads4

import app.ads2.RewardedShowListener

import app.ads2.AdManager
import app.ads3.AdWaitManager
import app.ads3.AdWaitTimer
import app.ads3.WaitType
import billing.AdsConfig as AdFreeStatus
import app.binding.HttpHelper
import app.clicks.ActionCallback
import appcontext.ContextHolder
import debug.AdDebugLog
import app.dialog.AdLoadingDialog
import app.dispatch3.RewardFlow
import app.model.SourceType
import prefs.PreferenceStore
import app.ui2.UnlockCallback
import app.user.AppUtils
import app.viewmodel.ResourceViewModel
import ads.revenue.EventReporter
import androidx.fragment.app.FragmentActivity
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import io.bidmachine.y0_2
import java.lang.ref.WeakReference
import java.util.Locale
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast

object AdHelper {

    // Falls back from the stored context to the holder's context and finally to the application.
    @JvmStatic
    fun getAppContext(): Context {
        val weakReference = RemoteConfig.appContextRef
        if (weakReference != null) {
            val context = weakReference.get()
            if (context != null) {
                return context
            }
        }
        val holderReference = ContextHolder.contextRef
        if (holderReference != null) {
            val context = holderReference.get()
            if (context != null) {
                return context
            }
        }
        // Throws a NullPointerException if neither weak reference still holds a context and the
        // application instance has not been set.
        return ThemeApplication.instance!!
    }

    @JvmStatic
    fun getPrefBoolean(context: Context, key: String?, defaultValue: Boolean): Boolean {
        return getPrefs(context).getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun getInstance(): RemoteConfig {
        // Creates the shared instance on the first call, and every later call returns that same
        // object.
        if (RemoteConfig.instance == null) {
            RemoteConfig.instance = RemoteConfig()
        }
        return RemoteConfig.instance!!
    }

    @JvmStatic
    fun initInstance(context: Context?): RemoteConfig {
        // A null context keeps any reference stored earlier rather than clearing it. Because the
        // reference is weak, the context can still be collected, after which getAppContext falls
        // back to the holder or the application.
        if (context != null) {
            RemoteConfig.appContextRef = WeakReference(context)
        }
        return getInstance()
    }

    /** The remote settings, as the coins screen names them. */
    @JvmStatic
    fun settings(context: Context): RemoteConfig = initInstance(context)

    @JvmStatic
    fun billingSettings(): RemoteConfig = getInstance()

    /** Shows an interstitial for [from] with no placement gating; [onDismiss] runs after it. */
    @JvmStatic
    fun showInterstitial(activity: Activity, from: String, onDismiss: AdFinishListener?) =
        showInterstitialAd(activity, null, from, onDismiss, false)

    @JvmStatic
    fun getPrefInt(context: Context, key: String?): Int {
        // A key that is not stored reads as 0.
        return getPrefs(context).getInt(key, 0)
    }

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences {
        // Always goes through the application context, so callers share one file whatever kind of
        // context they pass.
        return context.applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
    }

    // Tier 2 for selected positions; the pattern repeats every 20 or every 10 items depending on the flag.
    @JvmStatic
    fun getDisplayTier(resTier: Int, context: Context): Int {
        val resources: Resources? = context.resources
        // If resources are null, the flag counts as off. With the flag on, resTier 23 gives 23 %
        // 20 = 3, which is tier 2, while 9 gives tier 1. With the flag off, 13 % 10 = 3 gives tier
        // 2 and 15 gives tier 1. Kotlin's % keeps the sign, so a negative resTier such as -1
        // always gives tier 1.
        return if (if (resources != null) resources.getBoolean(R.bool.elite_protected_enabled) else false) {
            if (listOf(1, 3, 5, 7).contains(resTier % 20)) 2 else 1
        } else if (listOf(1, 3).contains(resTier % 10)) 2 else 1
    }

    @JvmStatic
    fun buildGoodsKey(key: String, goodsName: String): String {
        // For example, "a" and "b" give "a/b".
        return key + "/" + goodsName
    }

    @JvmStatic
    fun shouldShowWatermark(
        isPrimary: Boolean,
        isUnlocked: Boolean,
        isPrimaryExempt: Boolean,
        isSecondaryEligible: Boolean,
        isSuppressed: Boolean
    ): Boolean {
        // No watermark is shown unless the unlock mode has a watermark tier and the item is
        // neither unlocked nor suppressed. Past that check, a primary item shows one unless it is
        // primary-exempt, and any other item shows one only when isSecondaryEligible is true. For
        // example, primary and not exempt gives true, and non-primary and not eligible gives
        // false. The inner hasWatermarkTier calls repeat the outer check.
        val hasTier = hasWatermarkTier(AppUtils.getUnlockMode())
        var result = false
        if (hasTier && !isUnlocked && !isSuppressed) {
            if (isPrimary) {
                return if (hasWatermarkTier(AppUtils.getUnlockMode()) && isPrimary && !isUnlocked && !isPrimaryExempt) true else result
            }
            if (hasWatermarkTier(AppUtils.getUnlockMode()) && !isUnlocked && isSecondaryEligible) {
                result = true
            }
        }
        return result
    }

    @JvmStatic
    fun putPrefFloat(context: Context, key: String?, value: Float) {
        // Below API 26, writes go to the same file name through PreferenceStore; from API 26 they
        // use the editor with apply().
        if (Build.VERSION.SDK_INT < 26) {
            val preferences = PreferenceStore.getPreferences("ad_mediation_prefs")
            PreferenceStore.putFloat(key, value, preferences)
        } else {
            getPrefs(context).edit().putFloat(key, value).apply()
        }
    }

    @JvmStatic
    fun putPrefInt(context: Context, value: Int, key: String?) {
        if (Build.VERSION.SDK_INT < 26) {
            // PreferenceStore.putInt takes its arguments as value, file name, key, which is a
            // different order from this method's own parameters.
            PreferenceStore.putInt(value, "ad_mediation_prefs", key)
        } else {
            getPrefs(context).edit().putInt(key, value).apply()
        }
    }

    @JvmStatic
    fun putPrefLong(context: Context, key: String?, value: Long) {
        // Unlike the other setters, this one has no API-level branch and always writes through the
        // editor.
        getPrefs(context).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun putPrefString(context: Context, key: String?, value: String) {
        if (Build.VERSION.SDK_INT < 26) {
            PreferenceStore.putString("ad_mediation_prefs", key, value)
        } else {
            getPrefs(context).edit().putString(key, value).apply()
        }
    }

    @JvmStatic
    fun showInterstitialAd(activity: Activity, key: String?, from: String, listener: AdFinishListener?, force: Boolean) {
        // Ad-free users skip all gating, and the listener is told the ad finished so the caller's
        // flow continues.
        if (AdFreeStatus.isAdFree()) {
            if (listener != null) {
                listener.onAdFinished()
            }
            return
        }

        // A null key bypasses both the cooldown and the frequency counter, so the ad goes straight
        // to the show step.
        if (key != null) {
            val context = activity.applicationContext
            var showAd = false
            var inCooldown = false

            if (force) {
                // The cooldown applies only when force is true. It compares now with the timestamp
                // stored under "PREF_KEY_COOL_DOWN_DURATION", which this method reads but never
                // writes.
                val cooldownDuration: Int = getInstance().getAdConfig(false).cooldownDuration

                val preferences: SharedPreferences = getPrefs(context)
                val lastShownTimestamp: Long = preferences.getLong("PREF_KEY_COOL_DOWN_DURATION", 0L)

                // Math.abs makes a clock set backwards also count as inside the window. For
                // example, a cooldown of 30 gives 30000 ms, so a show 10 s ago blocks the ad. The
                // multiply is done in Int before being widened.
                if (Math.abs(System.currentTimeMillis() - lastShownTimestamp) < cooldownDuration * 1000) {
                    inCooldown = true
                }
            }

            if (!inCooldown) {
                // Remote display frequency per placement; unknown placements default to 1.
                val i = when (key) {
                    "wallpaper_card" -> getInstance().getAdConfig(false).frequency.userModel.wallpaperCard
                    "ad_icon_click" -> getInstance().getAdIconConfig(false).installAdInterFreq
                    "icon_card" -> getInstance().getAdConfig(false).frequency.userModel.iconCard
                    "icon_success_back" -> getInstance().getAdConfig(false).frequency.userModel.iconSuccessBack
                    "widget_card" -> getInstance().getAdConfig(false).frequency.userModel.widgetCard
                    "cold_start" -> getInstance().getAdConfig(false).frequency.userModel.coldStart
                    "back_to_list" -> getInstance().getAdConfig(false).frequency.userModel.backToList
                    "theme_card" -> getInstance().getAdConfig(false).frequency.userModel.themeCard
                    "warm_start" -> getInstance().getAdConfig(false).frequency.userModel.warmStart
                    "controlcenter_card" -> getInstance().getAdConfig(false).frequency.userModel.controlcenterCard
                    "widget_install_back" -> getInstance().getAdConfig(false).frequency.userModel.widgetInstallBack
                    else -> 1
                }

                // A frequency of 0 turns the placement off entirely.
                if (i == 0) {
                    if (AdDebugLog.enabled) {
                        Log.v("m0", "needToShowAd $key false")
                    }
                } else {
                    // When HttpHelper gives no counter key, the placement is not counted and shows
                    // every time.
                    val countKey = HttpHelper.getCountKey(key)
                    if (countKey == null) {
                        if (AdDebugLog.enabled) {
                            Log.v("m0", "needToShowAd $key true")
                        }
                        showAd = true
                    } else if (!getPrefs(context).contains(countKey)) {
                        if (AdDebugLog.enabled) {
                            Log.v("m0", "needToShowAd $key true")
                        }
                        showAd = true
                    } else {
                        // With frequency 3 and a stored count of 0, i2 is 1, so the count becomes
                        // 1 and the ad is skipped. A stored 1 becomes 2 and is skipped. A stored 2
                        // gives 3 >= 3, so the ad shows. The count is written only on the skip
                        // path.
                        val i2 = getPrefInt(context, countKey) + 1
                        if (i2 >= i) {
                            if (AdDebugLog.enabled) {
                                Log.v("m0", "needToShowAd $key true")
                            }
                            showAd = true
                        } else {
                            putPrefInt(context, i2, countKey)
                            if (AdDebugLog.enabled) {
                                Log.v("m0", "needToShowAd $key false")
                            }
                        }
                    }
                }
            }

            // Skipped ads still call the listener, so callers always get control back.
            if (!showAd) {
                if (listener != null) {
                    listener.onAdFinished()
                }
                return
            }
        }

        val bundle = Bundle().apply {
            putString("from", from)
        }

        // Logged only for requests that passed gating, or that had no key.
        EventReporter.logEvent(bundle, "A_AdInter_ShouldShow")

        val adManager = AdManager.getInstance(activity.applicationContext)
        val action = InterstitialShowAction(activity, adManager, key, from, force, listener)
        // The remote value is in seconds. Zero or a negative value turns off the wait dialog.
        val loadingTimeoutMs: Long = getInstance().getAdConfig(false).othersLoadingTimeout * 1000L

        // The action runs at once when an interstitial is ready, for "back_to_list", or when no
        // timeout is set. Otherwise the timer decides when it runs.
        if (adManager.interstitialController.isReady() || key == "back_to_list" || loadingTimeoutMs <= 0L) {
            action.invoke()
        } else {
            val waitType = WaitType.INTER
            // Any earlier wait dialog or timer is dismissed before a new one is created, so only
            // one wait is active.
            AdWaitManager.dismiss()

            // On a finishing or destroyed activity, no dialog or timer is created and the action
            // is not run here.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val view = LayoutInflater.from(activity).inflate(R.layout.activity_loadad, null, false)
                val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)

                dialog.setContentView(view)
                // Not cancelable, so the back key cannot close the overlay; the timer and the
                // action end it.
                dialog.setCancelable(false)
                dialog.show()

                dialog.window?.run {
                    // Makes the dialog a transparent, full-screen overlay with no dim and no
                    // animation.
                    setBackgroundDrawable(ColorDrawable(0))
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    setWindowAnimations(0)
                }

                // Stored in AdWaitManager so a later dismiss() can close both the dialog and the
                // timer. The timer is handed the action it runs.
                AdWaitManager.dialog = dialog
                val timer = AdWaitTimer(loadingTimeoutMs, activity, waitType, action)
                timer.start()
                AdWaitManager.timer = timer
            }
        }
    }

    @JvmStatic
    fun showInterstitialAdDefault(
        activity: Activity,
        key: String?,
        from: String,
        listener: AdFinishListener?,
        flags: Int
    ) {
        // Bit 2 of flags drops the key and so bypasses gating. For example, 10 is binary 1010, and
        // 10 and 2 = 2, so the key becomes null. Other bits are ignored here, and force is always
        // false.
        showInterstitialAd(activity, if (((flags and 2) != 0)) null else key, from, listener, false)
    }

    @JvmStatic
    fun showRewardedAd(
        activity: FragmentActivity,
        resourceViewModel: ResourceViewModel,
        resourceKey: String,
        adFrom: String,
        onEnabled: (Boolean) -> Unit,
        onSuccess: () -> Unit,
        showLoadingDialog: Boolean
    ) {
        // Does nothing on a destroyed or finishing activity.
        if (!activity.isDestroyed && !activity.isFinishing) {
            // Turns the trigger off while the flow runs. The dialog and toast branches turn it
            // back on here, and the other branches hand onEnabled to their callbacks.
            onEnabled.invoke(false)
            val rewardFlow = RewardFlow(activity, resourceViewModel, resourceKey, onEnabled, onSuccess)

            // The order of preference is a ready rewarded ad, then a ready interstitial, then the
            // loading dialog if requested, then a toast.
            if (AdManager.getInstance(activity).rewardedController.isReady()) {
                val unlockCallback = UnlockCallback(rewardFlow, activity, onEnabled)
                Bundle().run {
                    putString("from", adFrom)
                    EventReporter.logEvent(this, "A_AdReward_ShouldShow")
                }
                // The UnlockCallback is wrapped in an ActionCallback along with the placement
                // name.
                AdManager.getInstance(activity).rewardedController.show(activity, ActionCallback(17, unlockCallback, adFrom))

            } else if (AdManager.getInstance(activity).interstitialController.isReady()) {
                // The key is already null, and flags 10 would drop it anyway. rewardFlow runs
                // after the interstitial finishes or is skipped.
                showInterstitialAdDefault(activity, null, adFrom, object : AdFinishListener {
                    override fun onAdFinished() {
                        rewardFlow.invoke()
                    }
                }, 10)

            } else if (showLoadingDialog) {
                // Every argument of this call is copied into the params object that the loading
                // dialog receives.
                val params = y0_2()
                params.a = activity
                params.c = resourceViewModel
                params.b = resourceKey
                params.d = adFrom
                params.e = onEnabled
                params.f = onSuccess

                val loadingDialog = AdLoadingDialog()
                loadingDialog.params = params
                loadingDialog.setCancelable(false)
                loadingDialog.show(activity.supportFragmentManager, "AdLoading")
                // The trigger is turned back on as soon as the dialog is shown.
                onEnabled.invoke(true)

            } else {
                // Reached only when no ad is ready and no loading dialog was requested.
                Toast.makeText(activity, R.string.only_success_after_get_reward, Toast.LENGTH_SHORT).show()
                onEnabled.invoke(true)
            }
        }
    }

    /** Shows a rewarded ad for the placement [from]; [onResult] hears whether the reward was earned. */
    @JvmStatic
    fun showRewardedAd(activity: FragmentActivity, from: String, onResult: (Boolean) -> Unit) {
        // Unlike the other overload, this one has no activity-state check and no fallback; it logs
        // the event and calls show directly.
        Bundle().run {
            putString("from", from)
            EventReporter.logEvent(this, "A_AdReward_ShouldShow")
        }
        AdManager.getInstance(activity).rewardedController.show(activity, RewardedShowListener { rewarded -> onResult(rewarded) })
    }

    @JvmStatic
    fun buildTabKey(key: String, sourceType: SourceType): String {
        // For example, "k" with ICON gives "k/tab_icon".
        return key + "/tab_" + getTabName(sourceType)
    }

    @JvmStatic
    fun getTabName(sourceType: SourceType): String {
        return when (sourceType) {
            SourceType.STILL_WALLPAPER -> "wallpaper"
            SourceType.ICON -> "icon"
            SourceType.WIDGET -> "widget"
            SourceType.LIVE_WALLPAPER -> "live"
            SourceType.CONTROL -> "control"
            else -> sourceType.name.lowercase(Locale.ROOT)
        }
    }
}

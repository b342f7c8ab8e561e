/*
 * An abstract activity for installing a resource that may offer an ad-unlock dialog before it
 * closes. requestResourceUnlock tracks the request and sets unlockRequested.
 * showUnlockDialogIfNeeded then either closes the screen or shows a non-cancelable
 * ResInstallDialog. It checks, in order, a skip hook, whether an unlock was requested and is still
 * locked, a remote flag, ad readiness and a stored per-device show count capped at three.
 * Subclasses supply isUnlocked and fetchResources.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.ads4.AdHelper
import android.os.Build
import android.os.Bundle
import app.dialog.ResInstallDialog
import extras.extraId
import extras.extraName
import app.ads2.AdManagerAccess
import model.FeatureType
import navigation.BackPressedCallback
import prefs.PreferenceStore
import app.ads4.DialogGuard
import app.ads4.RemoteConfig
import coins.CoinsTracker

abstract class BaseResInstallActivity : BaseActivity(){
    var resourceId: String? = null
    var resourceName: String? = null
    @JvmField
    var unlockRequested = false
    open val sourceType: FeatureType = FeatureType.DEFAULT
    open val intentExtraId: Int
        get() = intent.extraId()
    open val intentExtraName: String?
        get() = intent.extraName()

    /**
     * Returning true hands control to DialogGuard.handle before any count or flag is checked.
     */
    open fun shouldSkipUnlock(): Boolean = false
    open fun showUnlockDialogIfNeeded() {
        if (shouldSkipUnlock()) {
            DialogGuard.handle(this)
            return
        }
        // The number of unlock dialogs shown so far, kept in preferences.
        val alertShownCount =
            AdHelper.getPrefInt(
                this,
                "PREF_KEY_SHOW_AD_UNLOCK_DIALOG"
            )
        // Counts 0, 1 and 2 allow the dialog, so it appears at most three times in all.
        val shouldShowAlert = alertShownCount < 3
        AdHelper.getInstance()

        // The screen closes directly when no unlock was requested or the resource is already
        // unlocked.
        if (!unlockRequested || isUnlocked()) {
            closeScreen()
            return
        } else if (!RemoteConfig.getInstance().let { config ->
                config.getBoolean(
                    "android_ads_unlock_popup",
                    config.defaults["android_ads_unlock_popup"] as Boolean
                )
            } || !AdManagerAccess.getInstance(this).isAnyAdReady() || !shouldShowAlert
        ) {
            // This also closes when the remote flag is off, no ad is ready or the cap is reached.
            closeScreen()
            return
        } else {
            val currentId = resourceId
            val currentSourceType = sourceType
            val currentResourceName = resourceName
            // For example, a stored 2 becomes 3 here, so this is the last dialog allowed.
            val incrementedCount = alertShownCount + 1

            val legacyCallback = { closeScreen() }
            // The count is saved before the dialog shows, through PreferenceStore below API 26 and
            // directly otherwise; apply writes asynchronously.
            if (Build.VERSION.SDK_INT < 26) {
                PreferenceStore.putInt(
                    incrementedCount,
                    "ad_mediation_prefs",
                    "PREF_KEY_SHOW_AD_UNLOCK_DIALOG"
                )
            } else {
                applicationContext.getSharedPreferences("ad_mediation_prefs", MODE_PRIVATE)
                    .edit().putInt("PREF_KEY_SHOW_AD_UNLOCK_DIALOG", incrementedCount).apply()
            }

            val dialog = ResInstallDialog().apply {
                this.resourceId = currentId
                this.sourceType = currentSourceType
                this.resourceName = currentResourceName
                // The callback closes the screen.
                this.callback = legacyCallback
            }

            // Not cancelable, so back presses and outside taps do not dismiss it.
            dialog.isCancelable = false
            dialog.show(
                supportFragmentManager, "ad_unlock"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this activity's lifecycle, so the back callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this))
    }



    fun requestResourceUnlock(requestId: String) {
        CoinsTracker.track(
            this,
            requestId
        )
        // Set after tracking, so a later showUnlockDialogIfNeeded can offer the dialog.
        unlockRequested = true
    }
    abstract fun isUnlocked(): Boolean
    abstract suspend fun fetchResources()
}

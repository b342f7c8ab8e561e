package com.live.wallpaper.theme.background.launcher.free.activity

import app.clicks.SingularLinkListener
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManagerAccess
import app.ads4.AdFinishListener
import app.clicks.SplashCountdownTimer
import app.clicks.StartDeeplinkReader
import callbacks.IndexedCallback
import com.live.wallpaper.theme.background.launcher.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The launcher screen: shows the splash while the start ad loads (SplashCountdownTimer), reads a
 * deferred deep link in the background, then opens MainActivity, after the ad when one is ready.
 */
class StartActivity : BaseActivity() {

    /** The deferred deep-link preferences, kept while a listener waits on them. */
    var preferences: SharedPreferences? = null
    var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    private var countdownTimer: SplashCountdownTimer? = null
    private var nextPageOpened = false

    override fun isAdEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coldStart = savedInstanceState == null && isTaskRoot
        setContentView(R.layout.activity_start)
        if (!isFinishing && !isDestroyed) {
            lifecycleScope.launch(Dispatchers.IO) { StartDeeplinkReader(this@StartActivity).run() }
        }
        AdManagerAccess.getInstance(this).nativeController.load()
        countdownTimer = SplashCountdownTimer(SPLASH_MILLIS, this).also { it.start() }
    }

    override fun onStart() {
        super.onStart()
        preferenceListener?.let { preferences?.registerOnSharedPreferenceChangeListener(it) }
    }

    override fun onStop() {
        preferenceListener?.let { preferences?.unregisterOnSharedPreferenceChangeListener(it) }
        super.onStop()
    }

    override fun onDestroy() {
        countdownTimer?.cancel()
        super.onDestroy()
    }

    /** Back on the splash leaves the app instead of skipping to the home screen. */
    override fun onBackClick() {
        countdownTimer?.cancel()
        finish()
    }

    /**
     * Stores the install channel named by a deep link (its utm_source, else its host) under
     * pref_install_channel in ad_mediation_prefs, prefixed with the link's source ("G" Google,
     * "S" Singular), and hands the stored value on.
     */
    fun saveInstallChannel(link: String, source: String, callback: IndexedCallback) {
        val uri = Uri.parse(link)
        val name = uri.getQueryParameter("utm_source") ?: uri.host ?: return
        val channel = "${source}_$name"
        applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit()
            .putString("pref_install_channel", channel).apply()
        callback(channel)
    }

    /** After the start ad: the home screen. */
    fun openNextPage() {
        startMain()
    }

    /** Opens MainActivity once and leaves the splash. */
    fun startMain() {
        if (nextPageOpened) return
        nextPageOpened = true
        countdownTimer?.cancel()
        isFromSpalsh = true
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        /** Longest wait for the start ad. */
        const val SPLASH_MILLIS = 5000L

        /** MainActivity was opened by the splash (not by a deep link or a back-stack return). */
        @JvmField
        var isFromSpalsh = false

        /** The splash began a new task: the app was started cold. */
        @JvmField
        var coldStart = false

        /** The start ad is loaded: show it, then go on. */
        @JvmStatic
        fun onAdReady(activity: StartActivity) {
            activity.countdownTimer?.cancel()
            if (activity.isFinishing || activity.nextPageOpened) return
            AdManagerAccess.getInstance(activity).nativeController
                .show(activity, SingularLinkListener(activity))
        }
    }
}

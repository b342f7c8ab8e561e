package app.clicks

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.ads4.JumpTargetResolver
import callbacks.IndexedCallback
import com.live.wallpaper.theme.background.launcher.free.activity.StartActivity

/**
 * Waits, while the splash is started, for the deferred deep link to be written, then handles it
 * as DeferredDeeplinkHandler does for one that was already there, and stops listening.
 */
class PreferenceChangeListener(private val activity: StartActivity) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key != "deeplink") return
        val deeplink = preferences.getString("deeplink", null)
        preferences.unregisterOnSharedPreferenceChangeListener(this)
        activity.preferenceListener = null
        activity.preferences = null
        if (deeplink.isNullOrEmpty()) return
        val prefs = activity.applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
        if (!prefs.getBoolean("PREF_DEFERRED_DEEPLINK", false)) {
            JumpTargetResolver.open(activity, Uri.parse(deeplink))
        }
        if (prefs.getString("pref_install_channel", "").isNullOrEmpty()) {
            activity.saveInstallChannel(deeplink, "G", IndexedCallback(6))
        }
    }
}

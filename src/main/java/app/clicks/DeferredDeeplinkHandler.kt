/*
 * Acts on the deferred deeplink state that StartDeeplinkReader hands over on the main dispatcher.
 * With a deeplink, it may open it, saves an install channel if none is stored, and then clears the
 * activity's preferences reference. Without one, it sets a change listener on the activity and
 * registers it at once only if the screen is already started.
 */
package app.clicks

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.lifecycle.Lifecycle
import callbacks.IndexedCallback
import com.live.wallpaper.theme.background.launcher.free.activity.StartActivity
import kotlinx.coroutines.CoroutineScope
import logging.LogConfig
import app.ads4.JumpTargetResolver

internal class DeferredDeeplinkHandler(
        private val activity: StartActivity,
        private val preferences: SharedPreferences,
        private val deeplinkFound: Boolean,
        private val deeplink: String?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    run()
  }

  suspend fun run() {
    // Returns before storing the preferences when the activity is finishing or destroyed, because
    // the switch to the main thread can arrive after the screen has closed.
    if (activity.isFinishing || activity.isDestroyed) return
    activity.preferences = preferences
    if (LogConfig.enabled) {
      Log.d("DEEPLINK_LISTENER", "Deferred preferences.contains(\"deeplink\") $deeplinkFound")
    }
    if (deeplinkFound) {
      val isDeferredDeeplinkSave = activity.applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
              .getBoolean("PREF_DEFERRED_DEEPLINK", false)
      // The link is opened only when PREF_DEFERRED_DEEPLINK in ad_mediation_prefs is false or
      // missing.
      deeplink?.takeIf { !isDeferredDeeplinkSave }?.let { webLink -> JumpTargetResolver.open(activity, Uri.parse(webLink)) }
      val channelName = activity.applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).getString("pref_install_channel", "")
      // The channel is saved from the deeplink with "G" only when pref_install_channel is null or
      // empty, so a stored channel is never overwritten.
      if (channelName.isNullOrEmpty()) {
        deeplink?.let { activity.saveInstallChannel(deeplink, "G", IndexedCallback(6)) }
      }
      activity.preferences = null
    } else {
      // No deeplink yet: listen for it to be written while the screen is started.
      activity.preferenceListener = PreferenceChangeListener(activity)
      if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        activity.preferences?.registerOnSharedPreferenceChangeListener(activity.preferenceListener)
      }
    }
  }
}

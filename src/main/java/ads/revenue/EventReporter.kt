/*
 * Sends named analytics events to Firebase and Singular, and keeps three counters of reward and
 * interstitial ad events in the "ad_mediation_prefs" preferences. reportContentEvent is the entry
 * point: it sends the content type's token to Singular and "A_" plus the token to Firebase, then
 * may advance one counter through incrementAndReport. A counter fires extra events only when it
 * lands on one of its stage values, and it stops at the last one.
 */
package ads.revenue

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import appcontext.ContextHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.singular.sdk.Singular
import debug.AdDebugLog
import prefs.PreferenceStore

abstract class EventReporter {
    companion object {
        @JvmField
        val interestingShowStages = arrayOf(3, 5, 7, 9, 11)
        @JvmField
        val interestingGetStages = arrayOf(2, 3, 4, 5, 6)

        @JvmField
        var rewardGetCount = -1
        @JvmField
        var rewardShowCount = -1
        @JvmField
        var interShowCount = -1

        @JvmStatic
        fun logEvent(params: Bundle?, name: String) {
            val tag = "EventReporter"
            val message = "reportEvent " + name + ' ' + (params?.toString() ?: "")
            if (AdDebugLog.enabled) {
                Log.v(tag, message)
            }

            var limitedName = name
            val maxLength = 40
            // Firebase event names are cut to 40 characters, so a 45-character name loses its last
            // 5.
            if (limitedName.length > maxLength) {
                limitedName = limitedName.substring(0, maxLength)
            }

            val contextRef = ContextHolder.contextRef
            // When the holder yields no context, the application instance is used, and `!!` throws
            // if that is unset too.
            var context = contextRef?.get() as Context?
            if (context == null) {
                context = ThemeApplication.instance!!
            }
            FirebaseAnalytics.getInstance(context).logEvent(limitedName, params)
        }

        @JvmStatic
        fun logEventName(name: String) {
            logEvent(Bundle(), name)
        }


        @JvmStatic
        fun incrementAndReport(eventPrefix: String, count: Int, max: Int, prefKey: String, interestingStages: Array<Int>): Int {
            var current = count
            // Once the count reaches max it is returned unchanged, and nothing is read, written or
            // reported, so the counter stays at the cap.
            if (current >= max) {
                return current
            }
            // A negative count loads the stored value, which defaults to 0 when the key is absent.
            if (current < 0) {
                val contextRef = ContextHolder.contextRef
                var context = contextRef?.get() as Context?
                if (context == null) {
                    context = ThemeApplication.instance!!
                }
                val pref = context.applicationContext.getSharedPreferences("ad_mediation_prefs", 0)
                current = pref.getInt(prefKey, 0)
            }
            current++

            val contextRef = ContextHolder.contextRef
            var context = contextRef?.get() as Context?
            if (context == null) {
                context = ThemeApplication.instance!!
            }
            // Below API 26 the write goes through PreferenceStore; otherwise it uses an
            // asynchronous apply().
            if (Build.VERSION.SDK_INT < 26) {
                PreferenceStore.putInt(current, "ad_mediation_prefs", prefKey)
            } else {
                context.applicationContext.getSharedPreferences("ad_mediation_prefs", 0).edit().putInt(prefKey, current).apply()
            }

            // Example: a stored reward-get count of 1 becomes 2 and matches stage 2, so Singular
            // gets "ad_reward_get_events_count2"; since the count is 2, Firebase gets it too. The
            // show stages never contain 2, so show counters only ever reach Singular.
            for (stage in interestingStages) {
                if (stage == current) {
                    val eventName = eventPrefix + stage
                    if (eventName.length != 0) {
                        Singular.event(eventName)
                    }
                    if (current == 2) {
                        logEventName(eventPrefix + stage)
                    }
                }
            }
            // Callers write the returned value back into their own counter field.
            return current
        }

        @JvmStatic
        fun reportContentEvent(contentType: ContentType) {
            val eventName = contentType.token()
            if (eventName.length != 0) {
                Singular.event(eventName)
            }
            logEventName("A_" + contentType.token())

            // The branch is chosen by the ContentType's ordinal; any other ordinal sends only the
            // two token events above.
            when (contentType.ordinal) {
                3 -> rewardGetCount = incrementAndReport("ad_reward_get_events_count", rewardGetCount,
                        interestingGetStages.last(), "PREF_KEY_AD_REWARD_GET_NUM", interestingGetStages)
                2 -> rewardShowCount = incrementAndReport("ad_reward_show_events_count", rewardShowCount,
                        interestingShowStages.last(), "PREF_KEY_AD_REWARD_SHOW_NUM", interestingShowStages)
                1 -> interShowCount = incrementAndReport("ad_inter_show_events_count", interShowCount,
                        interestingShowStages.last(), "PREF_KEY_AD_INTER_SHOW_NUM", interestingShowStages)
            }
        }
    }

}

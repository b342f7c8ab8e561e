/*
 * Implements many listener, sink and media interfaces on one class, most as no-ops, fixed answers
 * or UnsupportedOperationException, and keeps standalone helpers in its companion object. Those
 * helpers parse a "one dt" JSON payload, start a daily task on a single-thread scheduler kept in
 * m_2, read cached settings from m_2, dispatch logged app events and read a stored install
 * referrer. The scheduler and settings are accessed under the lock from m_2.c(). Many steps first
 * check ExceptionGuard.isCrashing for a class and pass any Throwable they raise to
 * ExceptionGuard.handle. The u callback turns a JSON "me" response into a Profile.
 */
package ads.sdkbridge

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecList
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.explorestack.protobuf.i2
import com.facebook.B_2
import com.facebook.C_2
import com.facebook.Profile
import com.facebook.e_2
import com.facebook.j_2
import com.facebook.p_2
import com.facebook.appevents.i_2
import com.facebook.appevents.m_2
import com.facebook.internal.E_2
import com.facebook.internal.L
import com.facebook.internal.r_2
import com.facebook.internal.u_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import org.json.JSONObject
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SdkCompatAdapter :
    SdkListener,
    TrackSink,
    MetricsSink,
    ProfileListener,
    i2,
    e_2,
    MediaSource,
    LoggingSink,
    L,
    TokenListener,
    OnUserEarnedRewardListener {

    /**
     * Returns the same fixed path string on every call.
     */
    override fun o(): String {
        return "oauth/access_token"
    }

    override fun e(): String {
        return "fb_extend_sso_token"
    }

    companion object {

        /**
         * Reads the id and refresh time from the "data" object only when its propertyName equals
         * "onedtid", ignoring case. Null or empty input, a missing "data" object, any other
         * property name and a parse error all return ("", -1). Example:
         * {"data":{"propertyName":"OneDtId","propertyValue":"x","refreshTime":3600}} gives ("x",
         * 3600), and the same without refreshTime gives ("x", -1).
         */
        fun parseOneDt(oneDtStr: String?): OneDtData {
            if (TextUtils.isEmpty(oneDtStr)) {
                LogHelper.log("%s : empty one dt", "OneDTParser")
                return OneDtData("", -1)
            }

            try {
                // TextUtils.isEmpty returns true for null, so oneDtStr is non-null here; malformed
                // JSON makes the JSONObject constructor throw into the catch below.
                val oneDtJsonObj: JSONObject? = JSONObject(oneDtStr!!).optJSONObject("data")
                if (oneDtJsonObj != null) {
                    val name = oneDtJsonObj.optString("propertyName", "")
                    if ("onedtid".equals(
                            name,
                            ignoreCase = true
                        )
                    ) {
                        val oneDtId: String = oneDtJsonObj.optString("propertyValue", "")
                        val refreshInSec: Long = oneDtJsonObj.optLong("refreshTime", -1)
                        return OneDtData(oneDtId, refreshInSec)
                    }
                }
            } catch (e: Exception) {
                // Reports the parse error with its exception before falling through to the empty
                // result.
                com.digitalturbine.ignite.authenticator.events.a_2.a(
                    com.digitalturbine.ignite.authenticator.events.c_2.ONE_DT_PARSE_ERROR,
                    e
                )
                LogHelper.log("%s : failed parse one dt", "OneDTParser")
            }
            return OneDtData("", -1)
        }

        /**
         * Checks and stores the scheduler under the m_2.c() lock. If m_2.b() is already set, the
         * whole call returns at once, so a second call schedules nothing more.
         */
        fun scheduleDailyTask() {
            synchronized(m_2.c()) {
                if (m_2.b() != null) {
                    return
                }
                val scheduler = ScheduledThreadPoolExecutor(
                    1
                )
                if (!ExceptionGuard.isCrashing(com.facebook.appevents.m_2::class.java)) {
                    try {
                        m_2.c = scheduler
                    } catch (exception: Throwable) {
                        ExceptionGuard.handle(
                            com.facebook.appevents.m_2::class.java,
                            exception
                        )
                    }
                }
            }
            val dailyFlushTask = DailyFlushTask(21)
            // Read back after the lock is released; a null here makes the call throw
            // IllegalStateException instead of scheduling.
            val scheduler = m_2.b()
                ?: throw IllegalStateException("Required value was null.")
            // The zero delay runs the task immediately, and the period of 86400 seconds repeats it
            // every 24 hours.
            scheduler.scheduleAtFixedRate(
                dailyFlushTask,
                0L,
                86400L,
                TimeUnit.SECONDS
            )
        }

        /**
         * Reads m_2.d under the same lock. It yields null when ExceptionGuard reports m_2 as
         * crashing, or when the read throws, in which case the Throwable also goes to
         * ExceptionGuard.handle.
         */
        val cachedAppSettings: com.facebook.appevents.k?
            get() {
                synchronized(m_2.c()) {
                    return if (ExceptionGuard.isCrashing(
                            com.facebook.appevents.m_2::class.java
                        )
                    ) {
                        null
                    } else try {
                        m_2.d
                    } catch (exception: Throwable) {
                        ExceptionGuard.handle(
                            com.facebook.appevents.m_2::class.java,
                            exception
                        )
                        null
                    }
                }
            }

        /**
         * Runs three stages in order. It queues the event on i_2's executor, optionally hands it
         * to on-device post-install processing, and then checks whether an explicit event arrived
         * before the activate-app event.
         */
        fun logEventInternal(
            loggingBehavior: com.facebook.appevents.e_2,
            activity: com.facebook.appevents.b_2
        ) {

            m_2.c
            i_2.a
            if (!ExceptionGuard.isCrashing(i_2::class.java)) {
                try {
                    // Skipped entirely while ExceptionGuard reports i_2 as crashing.
                    i_2.b.execute(EventQueueTask(28, activity, loggingBehavior))
                } catch (exception: Throwable) {
                    ExceptionGuard.handle(i_2::class.java, exception)
                }
            }
            // Post-install processing needs both the u_2 feature check for
            // OnDevicePostInstallEventProcessing and OnDevicePostInstallStore.isEnabled().
            val onDeviceProcessing = u_2.b(r_2.OnDevicePostInstallEventProcessing)
            val eventName = loggingBehavior.d
            val implicitlyLogged: Boolean = loggingBehavior.b
            if (onDeviceProcessing && OnDevicePostInstallStore.isEnabled()) {
                val appId = activity.a
                if (!ExceptionGuard.isCrashing(OnDevicePostInstallStore::class.java)) {
                    try {
                        if (!ExceptionGuard.isCrashing(OnDevicePostInstallStore)) {
                            // implicit events are only processed when they are in the allowed set
                            var willProcess = !implicitlyLogged
                            // willProcess starts false for implicit events, so if the allowed-set
                            // lookup throws, the event is not processed.
                            if (implicitlyLogged) {
                                try {
                                    willProcess = OnDevicePostInstallStore.allowedImplicitEvents.contains(eventName)
                                } catch (exception: Throwable) {
                                    ExceptionGuard.handle(OnDevicePostInstallStore, exception)
                                }
                            }
                            if (willProcess) {
                                // The work runs on the executor returned by p_2.c(), not on the
                                // caller's thread.
                                p_2.c().execute(
                                    TaskRunner(
                                        20, appId, loggingBehavior
                                    )
                                )
                            }
                        }
                    } catch (exception: Throwable) {
                        ExceptionGuard.handle(OnDevicePostInstallStore::class.java, exception)
                    }
                }
            }
            // The activate-app check applies only to explicitly logged events.
            if (!implicitlyLogged) {
                var activateAppLogged = false
                if (!ExceptionGuard.isCrashing(com.facebook.appevents.m_2::class.java)) {
                    try {
                        // If this read throws, activateAppLogged stays false and the event is
                        // treated as coming before activation.
                        activateAppLogged = m_2.g
                    } catch (exception: Throwable) {
                        ExceptionGuard.handle(com.facebook.appevents.m_2::class.java, exception)
                    }
                }
                // The first explicit "fb_mobile_activate_app" event sets m_2.g, so later events
                // skip this block. Every other explicit event logged before that one writes the
                // warning again.
                if (!activateAppLogged) {
                    if (eventName == "fb_mobile_activate_app") {
                        if (!ExceptionGuard.isCrashing(com.facebook.appevents.m_2::class.java)) {
                            try {
                                m_2.g = true
                            } catch (exception: Throwable) {
                                ExceptionGuard.handle(com.facebook.appevents.m_2::class.java, exception)
                            }
                        }
                    } else {
                        E_2.d
                        SdkLogger.log(
                            B_2.APP_EVENTS,
                            "AppEvents",
                            "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events."
                        )
                    }
                }
            }
        }

         /**
          * Starts a referrer connection only while "is_referrer_updated" is false in the app-event
          * preferences. InstallReferrerClient reports through its listener asynchronously, so this
          * call returns whatever "install_referrer" already holds, or null when nothing is stored.
          */
         fun getInstallReferrer(): String? {
            val referrerResultHolder = ReferrerResultHolder(18)
            val sharedPref: SharedPreferences = p_2.a().getSharedPreferences(
                "com.facebook.sdk.appEventPreferences",
                Context.MODE_PRIVATE
            )
            val referrerUpdated: Boolean = sharedPref.getBoolean("is_referrer_updated", false)
            if (!referrerUpdated) {
                val referrerClient =
                    InstallReferrerClient.newBuilder(p_2.a()).build()
                val referrerListener = MultiDispatchListener(
                    25,
                    referrerClient,
                    referrerResultHolder
                )
                try {
                    referrerClient.startConnection(referrerListener)
                } catch (e: Exception) {
                    // a failed connection leaves the stored referrer unchanged
                }
            }
            // Re-reads the same preferences file by name; the value comes from the store, not from
            // referrerResultHolder.
            val str: String? = p_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).getString("install_referrer", null)

            return str
        }
    }

    /**
     * Each callback from here through onEvent ignores its arguments and does nothing.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {}
    override fun onSessionEnded() {}
    override fun onTrackQueued(trackKey: String, sampleMetadata: SampleMetadata?) {}
    override fun <T : Any?> onSampleQueued(dataKey: T & Any, sampleMetadata: SampleMetadata) {}
    override fun <T : Any?> onSampleRemoved(dataKey: T & Any, sampleMetadata: SampleMetadata) {}
    override fun onSampleMetadata(sampleMetadata: SampleMetadata) {}
    override fun onSampleCommitted(sampleMetadata: SampleMetadata) {}
    override fun <T : Any?> onFailedTrack(dataKey: T & Any, throwable: Throwable) {}
    override fun onStatus(status: String) {}
    override fun onNotice(text: String) {}
    override fun onMessage(text: String) {}
    override fun onFailure(throwable: Throwable) {}
    override fun onEvent(data: Any?, eventData: String) {}
    /**
     * optString returns an empty string for a missing key, so id is null only when meData is null,
     * and a response without "id" still builds a Profile with an empty id.
     */
    override fun u(meData: JSONObject?) {
        val id = meData?.optString("id")
        if (meData == null || id == null) {
            Log.w(
                "Profile",
                "No user ID returned on Me request"
            )
            return
        }
        val linkUri = meData.optString("link")
        // The explicit null fallback means a missing "profile_picture" gives a null picture Uri.
        val pictureUri = meData.optString("profile_picture", null)
        val currentProfile = Profile(
            id,
            meData.optString("first_name"),
            meData.optString("middle_name"),
            meData.optString("last_name"),
            meData.optString("name"),
            if (linkUri != null) Uri.parse(linkUri) else null,
            if (pictureUri != null) Uri.parse(pictureUri) else null
        )
        // The new profile is handed over with true as the second argument.
        C_2.d.t().a(currentProfile, true)
    }

    override fun A(exception: j_2?) {
        Log.e("Profile", "Got unexpected exception: $exception")
    }

    /**
     * Always reports ready.
     */
    override val isReady: Boolean
        get() = true

    /**
     * Sets buffer.b to 4 and returns -4 on every call, ignoring formatHolder and readFlags.
     */
    override fun readFormat(formatHolder: ClickableDialogBinding, buffer: DecoderInputBuffer, readFlags: Int): Int {
        buffer.b = 4
        return -4
    }

    /**
     * True only for the exact pair "secure-playback" and "video/avc"; capabilities are ignored.
     */
    override fun isSecurePlaybackSupported(mime: String?, codecMime: String?, capabilities: CodecCapabilities?): Boolean {
        return "secure-playback" == mime && "video/avc" == codecMime
    }

    /**
     * Reflects the device's codec list at the time of each read.
     */
    override val codecCount: Int
        get() = MediaCodecList.getCodecCount()

    override fun getCodecInfoAt(getCodecInfo: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(getCodecInfo)
    }

    override fun maybeThrowError() {

    }

    /**
     * Like track and endTracks below, this always throws UnsupportedOperationException.
     */
    override fun setDataSource(request: MediaPeriodRequest) {
        throw UnsupportedOperationException()
    }

    /**
     * Skips nothing and reports 0 for any key.
     */
    override fun skipData(settingsKey: Long): Int {
        return 0
    }

    override fun track(trackId: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * Returns the position unchanged.
     */
    override fun adjustPosition(getAdjAudioPosition: Long): Long {
        return getAdjAudioPosition
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    override fun isTunneledPlaybackSupported(mime: String?, capabilities: CodecCapabilities?): Boolean {
       return false
    }

     /**
      * Input 7 maps to 6, and every other value, for example 2, maps to 3.
      */
     fun mapChannelCount(localAudioSink: Int): Int {
         return if (localAudioSink == 7) 6 else 3
    }
}

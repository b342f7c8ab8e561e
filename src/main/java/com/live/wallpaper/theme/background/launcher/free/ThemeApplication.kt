package com.live.wallpaper.theme.background.launcher.free

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ads2.AdManagerAccess
import app.ads4.RemoteConfig
import billing.AdsConfig
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode
import java.lang.ref.WeakReference

/**
 * The application: keeps the process-wide instance and the flags that screens and helpers read,
 * and hands its context to the helpers that have none of their own.
 */
open class ThemeApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appcontext.ContextHolder.contextRef = WeakReference(applicationContext)
        // Remote settings, the ads that are loaded ahead and the purchase state.
        RemoteConfig.appContextRef = WeakReference(applicationContext)
        RemoteConfig.getInstance()
        AdManagerAccess.getInstance(this)
        AdsConfig.refresh()
    }

    companion object {
        @JvmField
        var instance: ThemeApplication? = null

        /** The process-wide instance, as DispatchClickListener names it. */
        @JvmStatic
        fun getInstance(): ThemeApplication? = instance

        /** Resolved once by AppUtils.getUnlockMode and kept for the process. */
        @JvmField
        var unlockMode: UnlockMode? = null

        /** The unlock mode, resolved on first use (coins, or coins with a watermark tier). */
        @JvmStatic
        fun unlockMode(): UnlockMode = app.user.AppUtils.getUnlockMode()

        /** 1 shows the resource test report views and sends the Test-Status header. */
        @JvmField
        var testResourceCode: Int = 0

        /** The same test flag, as some screens name it. */
        @JvmStatic
        val resTestMode: Int get() = testResourceCode
        @JvmStatic
        val debugMode: Int get() = testResourceCode
        @JvmStatic
        val testMode: Int get() = testResourceCode

        /** Selects the content server's dev host. */
        @JvmField
        var isNetTestDev: Boolean = false

        /** Install time of the app, read once from the preferences by AppUtils. */
        @JvmField
        var sessionStartTime: Long = 0L

        /** Turns true once the user has enabled the app's feature (see AppUtils.updateEnabledState). */
        @JvmField
        val enabledState = MutableLiveData(false)
    }
}

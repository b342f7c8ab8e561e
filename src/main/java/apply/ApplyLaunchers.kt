package apply

import android.app.Activity
import app.ads2.AdManager
import app.model.SourceType
import billing.AdsConfig
import extras.extraId
import extras.extraName
import navigation.ApplySuccessNavigator
import source.ApplySource

/** What follows a successful apply: back to the list the resource came from. */
class ApplyLaunchers private constructor() {
    /** [pending] keeps the screen, which finishes itself later. */
    fun launch(activity: Activity, source: ApplySource, pending: Boolean) {
        ApplySuccessNavigator.open(activity, activity.intent.extraName(), activity.intent.extraId())
        if (!pending) activity.finish()
    }

    /** Whether the ad shown after applying a resource of [type] is to be loaded first: not for VIP. */
    fun needsPreload(type: SourceType): Boolean = !AdsConfig.isAdFree()

    /** Loads that ad: the app's ad manager loads its interstitial when it is first made. */
    suspend fun preload(activity: Activity) {
        AdManager.getInstance(activity)
    }

    /** A resource of [type] was applied from [activity]: the apply-success step follows. */
    fun applySource(activity: Activity, type: SourceType, premium: Boolean) = launch(activity, ApplySource.valueOf(type.name), false)

    companion object {
        private val instance = ApplyLaunchers()

        @JvmStatic
        fun get(): ApplyLaunchers = instance
    }
}

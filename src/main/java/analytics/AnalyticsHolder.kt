package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** The FirebaseAnalytics instance that the revenue reporter shares, made on first use. */
object AnalyticsHolder {
    @JvmField
    var analytics: FirebaseAnalytics? = null

    @JvmField
    val lock = Any()
}

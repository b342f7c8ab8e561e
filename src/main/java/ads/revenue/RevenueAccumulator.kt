/*
 * Collects per-impression ad revenue until the sum passes 0.01, then sends it as one Firebase
 * "Total_Ads_Revenue_001" event through EventReporter and starts again from zero. The running
 * total is kept in accumulatedRevenue and copied to the preference "TaichiTroasCache" after every
 * call, so a partial sum survives a restart.
 */
package ads.revenue

import android.content.Context
import android.os.Build
import android.os.Bundle
import appcontext.ContextHolder
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ProviderFactory
import prefs.PreferenceStore
import app.util3.AppUtils

abstract class RevenueAccumulator {
    companion object {
        @JvmField
        var accumulatedRevenue = -1.0E-4f

        @JvmField
        val lazyDelegate = AppUtils.newLazy(ProviderFactory(26))

        @JvmStatic
        fun accumulateRevenue(amount: Float, currency: String) {
            if (accumulatedRevenue < 0.0f) {
                val contextRef = ContextHolder.contextRef
                var context = contextRef?.get() as Context?
                if (context == null) {
                    context = ThemeApplication.instance!!
                }
                val pref = context.applicationContext.getSharedPreferences("ad_mediation_prefs", 0)
                accumulatedRevenue = pref.getFloat("TaichiTroasCache", 0.0f)
            }
            val total = accumulatedRevenue + amount
            val totalValue = total.toDouble()
            // Example: a stored 0.004 plus 0.007 gives 0.011, which is reported and resets the
            // total, while 0.004 plus 0.005 gives 0.009, which is stored and waits. The comparison
            // uses the Float sum widened to Double, so it includes Float rounding.
            if (totalValue > 0.01) {
                // Both the in-memory and the stored total are zeroed before the event is sent, so
                // the reported amount is not counted again.
                accumulatedRevenue = 0.0f
                val contextRef = ContextHolder.contextRef
                var context = contextRef?.get() as Context?
                if (context == null) {
                    context = ThemeApplication.instance!!
                }
                if (Build.VERSION.SDK_INT < 26) {
                    val pref = PreferenceStore.getPreferences("ad_mediation_prefs")
                    PreferenceStore.putFloat("TaichiTroasCache", 0.0f, pref)
                } else {
                    context.applicationContext.getSharedPreferences("ad_mediation_prefs", 0).edit().putFloat("TaichiTroasCache", 0.0f).apply()
                }
                val bundle = Bundle()
                bundle.putDouble("value", totalValue)
                bundle.putString("currency", currency)
                // The event carries the currency of the call that crossed the threshold.
                EventReporter.logEvent(bundle, "Total_Ads_Revenue_001")
                return
            }
            // Below the threshold the new sum is kept in memory and saved, using the same
            // API-level split as the reset path.
            accumulatedRevenue = total
            val contextRef = ContextHolder.contextRef
            var context = contextRef?.get() as Context?
            if (context == null) {
                context = ThemeApplication.instance!!
            }
            if (Build.VERSION.SDK_INT < 26) {
                val pref = PreferenceStore.getPreferences("ad_mediation_prefs")
                PreferenceStore.putFloat("TaichiTroasCache", total, pref)
            } else {
                context.applicationContext.getSharedPreferences("ad_mediation_prefs", 0).edit().putFloat("TaichiTroasCache", total).apply()
            }
        }
    }
}

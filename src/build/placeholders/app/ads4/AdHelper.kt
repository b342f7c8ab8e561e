// Placeholder for src/main/java/app/ads4/AdHelper.kt, built only while that file is left out:
// ProviderFactory reads the resource prices through its getInstance(); ResourceViewModel keys
// unlock rows with buildTabKey; the list cards show their interstitial through it (none is shown
// here: the listener goes on at once).
package app.ads4

import android.app.Activity
import android.content.Context
import app.model.SourceType
import java.util.Locale

object AdHelper {
    @JvmStatic
    fun getInstance(): RemoteConfig = RemoteConfig.getInstance()

    @JvmStatic
    fun getPrefInt(context: Context, key: String?): Int =
        context.applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).getInt(key, 0)

    @JvmStatic
    fun showInterstitialAd(activity: Activity, key: String?, from: String, listener: AdFinishListener?, force: Boolean) {
        listener?.onAdFinished()
    }

    @JvmStatic
    fun showInterstitialAdDefault(activity: Activity, key: String?, from: String, listener: AdFinishListener?, flags: Int) =
        showInterstitialAd(activity, key, from, listener, false)

    @JvmStatic
    fun buildTabKey(key: String, sourceType: SourceType): String {
        return key + "/tab_" + getTabName(sourceType)
    }

    @JvmStatic
    fun getTabName(sourceType: SourceType): String {
        return when (sourceType) {
            SourceType.STILL_WALLPAPER -> "wallpaper"
            SourceType.ICON -> "icon"
            SourceType.WIDGET -> "widget"
            SourceType.LIVE_WALLPAPER -> "live"
            SourceType.CONTROL -> "control"
            else -> sourceType.name.lowercase(Locale.ROOT)
        }
    }

    @JvmStatic
    fun putPrefFloat(context: Context, key: String?, value: Float) {
        context.applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putFloat(key, value).apply()
    }

    @JvmStatic
    fun putPrefLong(context: Context, key: String?, value: Long) {
        context.applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun putPrefString(context: Context, key: String?, value: String) {
        context.applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}

package app.ads4

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import java.util.Locale

/** Helpers for leaving to other screens and apps. */
object ActivityUtil {
    /** Set before an in-app navigation that must not be interrupted by an interstitial. */
    @JvmField
    var skipAd = false

    /** Opens [url] in the browser; nothing happens when no app can show it. */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    /** Opens the app's page on Facebook (the coins screen's follow task). */
    @JvmStatic
    fun openFacebook(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(com.live.wallpaper.theme.background.launcher.free.R.string.facebook_page_url))))
    }

    /** Opens the app's Discord server, or the invite [invite] when one is given (the join task). */
    @JvmStatic
    fun openDiscord(activity: Activity, invite: String) {
        val url = activity.getString(com.live.wallpaper.theme.background.launcher.free.R.string.discord_invite_url) + invite
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The language the weather forecast is asked in: the device's. */
    @JvmStatic
    val WEATHER_LANG: String
        get() = Locale.getDefault().language
}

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

    /** A debug build: list cards show their page and index. */
    @JvmField
    var isDebug = false

    /** Closes [activity] (DismissClickListener: the update notice's leave button). */
    @JvmStatic
    fun finishActivity(activity: Activity) = activity.finish()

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

    /** Opens the app's page in the store, to rate it (in the browser when there is no store app). */
    @JvmStatic
    fun openRating(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.packageName)
        }
    }

    /** Copies the content at [uri] into the app's cache and returns the copy (its name kept). */
    @JvmStatic
    fun fileFromUri(activity: Activity, uri: Uri): java.io.File {
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { '.' in it } ?: "media.mp4"
        val file = java.io.File(activity.cacheDir, "copy_${System.currentTimeMillis()}_$name")
        activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    /** The language the weather forecast is asked in: the device's. */
    @JvmStatic
    val WEATHER_LANG: String
        get() = Locale.getDefault().language
}

package packages

import android.content.Context
import apps.AppType

/**
 * The app that stands for each kind of app on this device, by package name: stock Android's apps
 * here; the vendor maps change some (app.user.AppUtils.getAppPackageMap picks one by maker).
 */
open class AppPackageMap(context: Context) {
    /** One kind's app. */
    class AppEntry(var pkgName: String)

    val appTypes: List<AppType> = AppType.entries

    val appEntries: LinkedHashMap<AppType, AppEntry> = linkedMapOf(
        AppType.PHOTOS to AppEntry("com.google.android.apps.photos"),
        AppType.CALCULATOR to AppEntry("com.google.android.calculator"),
        AppType.CAMERA to AppEntry("com.google.android.GoogleCamera"),
        AppType.CLOCK to AppEntry("com.google.android.deskclock"),
        AppType.CONTACTS to AppEntry("com.google.android.contacts"),
        AppType.FILES to AppEntry("com.google.android.apps.nbu.files"),
        AppType.WALLET to AppEntry("com.google.android.apps.walletnfcrel"),
        AppType.WEATHER to AppEntry("com.google.android.apps.weather"),
        AppType.PHONE to AppEntry("com.google.android.dialer"),
        AppType.MESSAGES to AppEntry("com.google.android.apps.messaging"),
        AppType.CALENDAR to AppEntry("com.google.android.calendar"),
        AppType.MUSIC to AppEntry("com.google.android.apps.youtube.music"),
        AppType.SAFARI to AppEntry("com.android.chrome"),
        AppType.NOTES to AppEntry("com.google.android.keep"),
        AppType.AMAZON to AppEntry("com.amazon.mShop.android.shopping"),
        AppType.GMAIL to AppEntry("com.google.android.gm"),
        AppType.GOOGLE to AppEntry("com.google.android.googlequicksearchbox"),
        AppType.HEALTH to AppEntry("com.google.android.apps.fitness"),
        AppType.BOOKS to AppEntry("com.google.android.apps.books"),
        AppType.CHROME to AppEntry("com.android.chrome"),
    )

    companion object {
        /** The map of this device, once built. */
        @JvmField
        var instance: AppPackageMap? = null
    }
}

package app.ads4

import android.content.Context
import com.google.gson.Gson
import java.lang.ref.WeakReference

/**
 * The app's remote settings. [configs] holds the values fetched from the remote-config service by
 * key (JSON for the structured ones); a key it lacks reads its default. Each parsed value is kept
 * until a getter is asked to refresh it.
 */
class RemoteConfig {
    val configs: MutableMap<String, String> = LinkedHashMap()
    val defaults: Map<String, Any> = mapOf("android_ads_unlock_popup" to true, "android_filter_sensitive_theme" to "0")
    val defaultValues: Map<String, Any> get() = defaults
    private val parsed = HashMap<String, Any>()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = configs[key]?.toBooleanStrictOrNull() ?: defaultValue

    fun getString(key: String, defaultValue: String): String = configs[key] ?: defaultValue

    /** Whether paid pictures are kept out of screenshots (on unless the remote setting turns it off). */
    fun isScreenshotBlocked(): Boolean = getBoolean("android_screenshot_blocked", true)

    fun getConfig(refresh: Boolean): AppConfig = parse("app_config", AppConfig::class.java, refresh)

    fun getAdConfig(refresh: Boolean): AdConfig = parse("ad_config", AdConfig::class.java, refresh)

    fun getAdIconConfig(refresh: Boolean): AdIconConfig = parse("ad_icon_config", AdIconConfig::class.java, refresh)

    /** The coins page's settings, as the coins screen reads them (settings(context).get(refresh)). */
    fun get(refresh: Boolean): CoinsPage = getConfig(refresh).coinsPage

    /** The same, as the coins screen reads its products (billingSettings().read(refresh)). */
    fun read(refresh: Boolean): CoinsPage = get(refresh)

    /** Which subscription page layout shows ("subscribe_page_config"). */
    fun getSubscribePageConfig(refresh: Boolean): com.live.wallpaper.theme.background.launcher.free.model.SubscribePageConfig =
        parse("subscribe_page_config", com.live.wallpaper.theme.background.launcher.free.model.SubscribePageConfig::class.java, refresh)

    /** Prices, first-free and display flags all stand in the app config. */
    fun getDisplayTier(refresh: Boolean): AppConfig = getConfig(refresh)

    fun getFreeConfig(refresh: Boolean): AppConfig = getConfig(refresh)

    fun getRolloutConfig(refresh: Boolean): AppConfig = getConfig(refresh)

    /** The order of the theme install screen's tabs. */
    fun getThemeInstallDisplayOrder(refresh: Boolean): com.live.wallpaper.theme.background.launcher.free.model.ThemeInstallDisplayOrderConfig =
        parse("theme_install_display_order", com.live.wallpaper.theme.background.launcher.free.model.ThemeInstallDisplayOrderConfig::class.java, refresh)

    /** A structured setting [key] (JSON) of the given type; its defaults while the key is missing. */
    fun <T : Any> getSection(key: String, type: Class<T>, refresh: Boolean): T = parse(key, type, refresh)

    private fun <T : Any> parse(key: String, type: Class<T>, refresh: Boolean): T {
        if (!refresh) parsed[key]?.let { return type.cast(it) }
        val json = configs[key]
        val value = (if (json.isNullOrEmpty()) null else runCatching { Gson().fromJson(json, type) }.getOrNull())
            ?: type.getDeclaredConstructor().newInstance()
        parsed[key] = value
        return value
    }

    companion object {
        @JvmField
        var instance: RemoteConfig? = null

        @JvmField
        var appContextRef: WeakReference<Context>? = null

        @JvmStatic
        fun getInstance(): RemoteConfig = instance ?: RemoteConfig().also { instance = it }

        /** The same instance, as ProviderFactory names it. */
        @JvmStatic
        val config: RemoteConfig get() = getInstance()

        /** The remote flag that opens the themes tab on its second category. */
        @JvmStatic
        fun isEnabled(): Boolean = getInstance().getBoolean("theme_open_second", false)
    }
}

class AppConfig {
    var resourcePrice = ResourcePrice()
    var coinsPage = CoinsPage()
    var firstFree = true
    var installBadge = true
    var searchEnabled = true
    var searchCollapsible = false
    var myThemeEnabled = true
    var myThemeCollapsible = false
    var myIconEnabled = true
    var myIconCollapsible = false
    var myWidgetEnable = true
    var myWidgetCollapsible = false
    var widgetDiyEnabled = true
    var widgetDiyCollapsible = false
}

/** Coins each kind of resource costs. */
class ResourcePrice {
    var wallpaper = 20
    var widget = 20
    var theme = 50
    var icon = 30
    var diyIcon = 30
    var diyWidget = 20
    var control = 30
}

/** Coins each task of the coins page gives. */
class CoinsPage {
    var daily = 10
    var facebook = 20
    var discord = 20
    var share = 10
    /** Coins a rewarded ad gives. */
    var ad = 10
    /** Whether the coins screen shows its badge. */
    var coinBadge = true
    /** The coin packs that the coins screen sells. */
    var activeProductIds: List<String>? = listOf("200_coins", "500_coins", "1000_coins", "2800_coins", "6000_coins")
}

class AdConfig {
    /** Seconds between two interstitials that a forced placement keeps. */
    var cooldownDuration = 30
    /** Seconds the wait dialog waits for an interstitial that is not loaded yet. */
    var othersLoadingTimeout = 5
    var frequency = AdFrequency()
    var aiPageEnabled = true
    var aiPageCollapsible = false
}

class AdFrequency {
    var userModel = PlacementFrequency()
}

/** For each placement, every how many requests an interstitial shows (0: never). */
class PlacementFrequency {
    var wallpaperCard = 2
    var iconCard = 2
    var iconSuccessBack = 1
    var widgetCard = 2
    var coldStart = 1
    var backToList = 3
    var themeCard = 2
    var warmStart = 1
    var widgetInstallBack = 1
    var controlcenterCard = 2
}

class AdIconConfig {
    var installAdInterFreq = 2
}

package app.util2

import app.model.SourceType

/** The resource types that the home screen has a tab for. */
interface ItemTypeConfig {
    val supportedTypes: Set<SourceType>

    /** The tabs of the user's downloads (MyThemeActivity), in order. */
    val tabTypes: List<SourceType>

    /**
     * Puts the list's banner ad into [binding]'s screen. The ad stand-in serves no banner, so the
     * list keeps its whole height.
     */
    fun attachBanner(binding: Any?) {}
}

/** The home screen's configuration in use. */
object AdBannerProvider {
    private val home = object : ItemTypeConfig {
        override val supportedTypes = setOf(
            SourceType.THEME, SourceType.ICON, SourceType.WIDGET, SourceType.STILL_WALLPAPER,
            SourceType.LIVE_WALLPAPER, SourceType.CONTROL,
        )
        override val tabTypes = listOf(
            SourceType.CONTROL, SourceType.DIY_CONTROL, SourceType.THEME, SourceType.WIDGET, SourceType.ICON,
            SourceType.STILL_WALLPAPER,
        )
    }

    @JvmStatic
    fun current(): ItemTypeConfig = home

    @JvmStatic
    fun get(): ItemTypeConfig = home

    @JvmStatic
    fun getHelper(): ItemTypeConfig = home
}

package app.util2

import app.model.SourceType

/** The resource types that the home screen has a tab for. */
interface ItemTypeConfig {
    val supportedTypes: Set<SourceType>
}

/** The home screen's configuration in use. */
object AdBannerProvider {
    private val home = object : ItemTypeConfig {
        override val supportedTypes = setOf(
            SourceType.THEME, SourceType.ICON, SourceType.WIDGET, SourceType.STILL_WALLPAPER,
            SourceType.LIVE_WALLPAPER, SourceType.CONTROL,
        )
    }

    @JvmStatic
    fun current(): Any = home
}

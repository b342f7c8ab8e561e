package app.model

import android.content.Context
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * The kind of a resource. [value] is the type id the content server uses (query `type`, search
 * `types`, the keys of a search result's typeList); the SEARCH_* and AD_* values are list row
 * kinds of the search and list adapters and never reach the server.
 */
enum class SourceType(val value: Int) {
    NO_VALUE(-1),
    THEME(1),
    ICON(2),
    WIDGET(3),
    STILL_WALLPAPER(4),
    LIVE_WALLPAPER(5),
    CONTROL(6),
    BIG_THEME(7),
    DIY_CONTROL(8),
    AI(9),
    AD_MEDIUM_BANNER(1000),
    SEARCH_EMPTY(2001),
    SEARCH_RECOMMEND_TITLE(2002),
    SEARCH_HOT_TAG(2003),
    SEARCH_HISTORY(2004),
    SEARCH_RECOMMEND_THEME(2005),
    SEARCH_CATEGORY_RECOMMEND(2006);

    // The callers name the same id in several ways.
    val typeId: Int get() = value
    val id: Int get() = value
    fun toValue(): Int = value
    fun code(): Int = value

    companion object {
        @JvmStatic
        fun fromValue(value: Int): SourceType = entries.firstOrNull { it.value == value } ?: NO_VALUE

        @JvmStatic
        fun fromCode(code: Int): SourceType = fromValue(code)

        @JvmStatic
        fun fromType(type: Int): SourceType = fromValue(type)

        /** The section title of a type id in search results; empty for a row kind. */
        @JvmStatic
        fun getTitle(type: Int, context: Context): String = when (fromValue(type)) {
            THEME, BIG_THEME -> context.getString(R.string.theme)
            ICON -> context.getString(R.string.app_icon)
            WIDGET -> context.getString(R.string.widget)
            STILL_WALLPAPER, AI -> context.getString(R.string.lock_wallpaper)
            LIVE_WALLPAPER -> context.getString(R.string.live_wallpaper)
            CONTROL, DIY_CONTROL -> context.getString(R.string.control_center)
            else -> ""
        }
    }
}

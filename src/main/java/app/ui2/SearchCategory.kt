package app.ui2

/** A home tab that a search keyword can name; openCategory opens it. */
enum class SearchCategory {
    THEME,
    WIDGET,
    WALLPAPER,
    ICON,
    CONTROL;

    companion object {
        /** The tab that [keyword] names ("widget", "Widgets"...), or null. */
        @JvmStatic
        fun of(keyword: String): SearchCategory? {
            val word = keyword.trim().lowercase().removeSuffix("s")
            return entries.firstOrNull { it.name.lowercase() == word }
        }
    }
}

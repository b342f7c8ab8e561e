package dialog

/** What a preview or unlock dialog shows. */
enum class PreviewType {
    THEME,
    ICON,
    CONTROL_WALLPAPER_LIVE,
}

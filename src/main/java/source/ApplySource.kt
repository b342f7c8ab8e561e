package source

/** What kind of resource was applied, for the apply-success page. */
enum class ApplySource { THEME, WALLPAPER, LIVE_WALLPAPER, WIDGET, ICON, CONTROL, DIY_CONTROL }

package com.live.wallpaper.theme.background.launcher.free.model

/**
 * The order of the theme install screen's tabs (remote setting "theme_install_display_order"):
 * the lower rank comes first. [theme] ranks a theme's tabs, [bigTheme] a big theme's.
 */
class ThemeInstallDisplayOrderConfig {
    var theme = Order()
    var bigTheme = Order()

    class Order {
        var wallpaper = 1
        var icon = 2
        var widget = 3
        var controlCenter = 4
        var liveWallpaper = 5
    }
}

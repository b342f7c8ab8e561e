/*
 * Holds the tab, list key and sub key a push targets; each is null when absent.
 */
package com.live.wallpaper.theme.background.launcher.free.model

data class PushTargetData(
    var pushTab: String? = null,
    var pushTargetListKey: String? = null,
    var pushTargetSubKey: String? = null
)

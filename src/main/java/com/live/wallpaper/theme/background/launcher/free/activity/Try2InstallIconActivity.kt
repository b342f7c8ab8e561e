package com.live.wallpaper.theme.background.launcher.free.activity

/**
 * Suggests an icon pack to install; WidgetPinnedReceiver (kind 0) reports a placed shortcut to it.
 * The icon packs' screens (issue 8) give it its content.
 */
class Try2InstallIconActivity : BaseActivity()

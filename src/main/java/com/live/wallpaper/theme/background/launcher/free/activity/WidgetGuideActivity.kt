package com.live.wallpaper.theme.background.launcher.free.activity

/** How to add a widget by hand, for launchers that can't pin one. */
class WidgetGuideActivity : BaseActivity()

// Placeholder for src/main/java/com/live/wallpaper/theme/background/launcher/free/activity/ControlGuideActivity.kt,
// built only while that file is left out (its guide list's rows are not in the build yet): the
// control center's download screen names this screen.
package com.live.wallpaper.theme.background.launcher.free.activity

class ControlGuideActivity : BaseActivity()

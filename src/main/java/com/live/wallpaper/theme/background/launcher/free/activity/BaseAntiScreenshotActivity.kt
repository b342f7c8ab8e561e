package com.live.wallpaper.theme.background.launcher.free.activity

import android.os.Bundle
import android.view.WindowManager

/** A screen whose content may not be captured: the window is marked secure. */
abstract class BaseAntiScreenshotActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
    }
}

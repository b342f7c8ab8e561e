package com.live.wallpaper.theme.background.launcher.free.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

/**
 * Base of the app's screens. Subclasses answer the hooks below; Back goes through onBackClick,
 * which closes the screen unless a subclass takes it over.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Whether this screen shows ads at all. */
    open fun isAdEnabled(): Boolean = true

    /** Whether ads are hidden on this screen although it could show them. */
    open fun isAdsHidden(): Boolean = !isAdEnabled()

    open fun isBannerHidden(): Boolean = isAdsHidden()

    open fun shouldShowBanner(): Boolean = !isBannerHidden()

    open fun isCoinsEnabled(): Boolean = false

    open fun isPipAllowed(): Boolean = false

    /** False while Back must be ignored (for example during an upload). */
    open fun isBackEnabled(): Boolean = true

    /** The screen lays its own top bar out below the status bar, so it draws behind the system bars. */
    open val showsTopBar: Boolean get() = false

    /** Draws behind the system bars. */
    open fun isEdgeToEdge(): Boolean = showsTopBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isEdgeToEdge()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isBackEnabled()) onBackClick()
            }
        })
    }

    open fun onBackClick() {
        closeScreen()
    }

    open fun closeScreen() {
        finish()
    }

    /** Re-applies the banner state after the ad-free state changed. */
    open fun activateBanner() {
    }
}

package vip

import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode

/** How resources unlock in this install: coins, or coins with a watermark tier. */
object UnlockConfig {
    @JvmStatic
    fun currentMode(): UnlockMode = AppUtils.getUnlockMode()
}

package config

import app.ads4.RemoteConfig
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.model.ThemeInstallGift

/** The install gift's settings: the remote setting "theme_install_gift_config" and the new-user rule. */
class GiftConfigs private constructor() {
    fun getConfig(refresh: Boolean): ThemeInstallGift =
        RemoteConfig.getInstance().getSection("theme_install_gift_config", ThemeInstallGift::class.java, refresh)

    companion object {
        private val instance = GiftConfigs()

        @JvmStatic
        fun getInstance(): GiftConfigs = instance

        /** Reads the remote setting again. */
        @JvmStatic
        fun load() {
            instance.getConfig(true)
        }

        /** A user is new for a day after the install. */
        @JvmStatic
        fun isNewUser(): Boolean = System.currentTimeMillis() - AppUtils.getInstallTime2() < 86_400_000L
    }
}

package prefs

import app.ads4.RemoteConfig
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode

/** The unlock settings the control install screen reads. */
object AppUtils {
    @JvmStatic
    fun getUnlockMode(): UnlockMode = app.user.AppUtils.getUnlockMode()

    /** The coins a DIY icon pack costs, which its unlock button shows. */
    @JvmStatic
    fun getIconSize(): Int = RemoteConfig.getInstance().getConfig(false).resourcePrice.diyIcon

    /** The coins a control-center theme costs, which its unlock button shows. */
    @JvmStatic
    fun getUnlockButtonStyle(): Int = RemoteConfig.getInstance().getConfig(false).resourcePrice.control
}

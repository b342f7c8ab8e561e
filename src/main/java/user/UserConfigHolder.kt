package user

import app.ads4.RemoteConfig
import com.live.wallpaper.theme.background.launcher.free.model.UseAIConfigModel

/**
 * The AI pictures' remote settings ("use_ai_config"): the user's model, whose switch turns the
 * AI pictures entry on and whose limits the AI screen counts.
 */
class UserConfigHolder private constructor() {

    class UserConfig(val userModel: UseAIConfigModel = UseAIConfigModel())

    fun user(refresh: Boolean): UserConfig = RemoteConfig.getInstance().getSection("use_ai_config", UserConfig::class.java, refresh)

    companion object {
        private val holder = UserConfigHolder()

        @JvmStatic
        fun instance(): UserConfigHolder = holder
    }
}

package config

import android.content.Context
import app.ads4.RemoteConfig

/** App settings that screens read per context; [pipState]: whether picture-in-picture ads show. */
class AppSettings private constructor() {
    class PipState {
        fun hasPip(): Boolean = RemoteConfig.getInstance().getBoolean("android_pip_ad", false)
    }

    val pipState = PipState()

    companion object {
        private val instance = AppSettings()

        @JvmStatic
        fun getInstance(context: Context): AppSettings = instance
    }
}

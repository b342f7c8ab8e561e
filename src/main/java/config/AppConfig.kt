package config

import androidx.lifecycle.MutableLiveData

/** The app's settings that screens observe; configLiveData tells them the settings changed. */
class AppConfig private constructor() {

    val configLiveData = MutableLiveData<Any?>()

    companion object {
        private val config = AppConfig()

        /** The app keeps its paid pictures out of screenshots where the remote setting asks for it. */
        @JvmField
        var protectionEnabled = true

        /** The size a wallpaper's picture is decoded at for its preview and for applying it. */
        const val previewWidth = 720
        const val previewHeight = 1280

        @JvmStatic
        fun instance(): AppConfig = config

        @JvmStatic
        fun getInstance(): AppConfig = config
    }
}

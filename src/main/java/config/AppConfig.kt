package config

import androidx.lifecycle.MutableLiveData

/** The app's settings that screens observe; configLiveData tells them the settings changed. */
class AppConfig private constructor() {

    val configLiveData = MutableLiveData<Any?>()

    companion object {
        private val config = AppConfig()

        @JvmStatic
        fun instance(): AppConfig = config

        @JvmStatic
        fun getInstance(): AppConfig = config
    }
}

package repository

import androidx.lifecycle.MutableLiveData

/** The app's basic state that lists observe: [liveData] changes when it is refreshed. */
class BasicsRepository private constructor() {
    val liveData = MutableLiveData<Any?>()

    companion object {
        private val shared by lazy { BasicsRepository() }

        @JvmStatic
        fun getInstance(): BasicsRepository = shared
    }
}

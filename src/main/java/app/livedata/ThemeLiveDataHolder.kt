package app.livedata

import androidx.lifecycle.MutableLiveData

/** Tells the install pages that a theme ([themeLiveData]) or icons ([iconLiveData]) were installed: the key. */
class ThemeLiveDataHolder private constructor() {
    val themeLiveData = MutableLiveData<String?>()
    val iconLiveData = MutableLiveData<String?>()

    companion object {
        private val shared by lazy { ThemeLiveDataHolder() }

        @JvmStatic
        fun getInstance(): ThemeLiveDataHolder = shared
    }
}

package viewmodel

import androidx.lifecycle.MutableLiveData

/** Tells observers that the user's settings (UserConfigHolder) changed. */
object UserPrefs {
    private val changes = MutableLiveData<Any?>()

    @JvmStatic
    fun current(): MutableLiveData<Any?> = changes
}

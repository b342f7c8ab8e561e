package x8

import androidx.lifecycle.MutableLiveData

/** Whether a paging screen is active; the theme slide screen clears it when it closes. */
object LifecycleObserverHub {
    @JvmField
    val activeState = MutableLiveData<Boolean>()
}

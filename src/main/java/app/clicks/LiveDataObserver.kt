package app.clicks

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [callback]; [kind] 4 is a screen's state. */
class LiveDataObserver(private val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}

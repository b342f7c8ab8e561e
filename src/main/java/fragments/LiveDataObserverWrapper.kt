package fragments

import androidx.lifecycle.Observer

/** Hands each value of a LiveData to a callback. */
class LiveDataObserverWrapper(val kind: Int, val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}

// Stand-in: under this name from the Facebook SDK's package the app keeps a small holder of its
// own: a kind with two values (b, c), or an action that run() performs.
package com.facebook.internal

import java.util.function.Supplier

class x_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {
    /** Holds [action] (a function, Supplier or Runnable) for run(). */
    constructor(action: Any?) : this(-1, action, null)

    override fun run() {
        when (val action = b) {
            is Function0<*> -> action.invoke()
            is Supplier<*> -> action.get()
            is Runnable -> action.run()
        }
    }
}

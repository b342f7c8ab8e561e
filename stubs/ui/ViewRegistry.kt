// Stand-in for an ad SDK's registry of tracked views, as app.async.DispatchTask type 18 unregisters one.
package ui

import android.view.View

object ViewRegistry {
    private val views = java.util.Collections.newSetFromMap(java.util.WeakHashMap<View, Boolean>())

    @JvmStatic
    fun register(view: View) {
        views.add(view)
    }

    @JvmStatic
    fun unregister(view: View) {
        views.remove(view)
    }
}

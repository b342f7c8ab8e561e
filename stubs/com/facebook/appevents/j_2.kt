// Stand-in: the app's code reaches the view-binding lookup and a string lookup through this name
// from the analytics SDK's package. Both do the work for real (the lookup through AndroidX's ViewBindings).
package com.facebook.appevents

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBindings

object j_2 {
    /** The child of [root] with the id [id], or null. */
    @JvmStatic
    fun l(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)

    /** The same lookup, typed: [T] is the view's class. */
    @Suppress("UNUSED_PARAMETER")
    inline fun <reified T : View> l(id: Int, root: View, typed: Unit = Unit): T? = l(id, root) as T?

    /** The string resource [id]. */
    @JvmStatic
    fun s(id: Int, context: Context): String = context.getString(id)
}

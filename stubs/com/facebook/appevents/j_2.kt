// Stand-in: the app's code reaches the view-binding lookup through this name from the analytics
// SDK's package. It does the lookup for real, through AndroidX's ViewBindings.
package com.facebook.appevents

import android.view.View
import androidx.viewbinding.ViewBindings

object j_2 {
    /** The child of [root] with the id [id], or null. */
    @JvmStatic
    fun l(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}

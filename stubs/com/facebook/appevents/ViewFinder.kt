// Stand-in: the app's view lookup under a name in the analytics SDK's package (as j_2.l).
package com.facebook.appevents

import android.view.View

object ViewFinder {
    @JvmStatic
    fun findView(id: Int, root: View): View? = j_2.l(id, root)
}

// Stand-in for the ad SDK's lookup of the context its privacy sheet is shown in
// (DispatchClickListener kind 15): the activity that the clicked view's context wraps.
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

object DialogContextFinder {
    @JvmStatic
    fun findDialogContext(context: Context, view: View): Context {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return view.rootView.context
    }
}

// Stand-in for an ad renderer's context helpers (the activity of a view) and its logger, as
// app.util2.ListenerAdapter calls them.
package common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View

object ContextResolver {
    /** The activity behind [context], or else behind the view's own context. */
    @JvmStatic
    fun resolve(context: Context, view: View): Context? = activityOf(context) ?: activityOf(view.context)

    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }
}

object Logger {
    @JvmStatic
    fun log(tag: String, message: Any?) {
        Log.d(tag, message.toString())
    }
}

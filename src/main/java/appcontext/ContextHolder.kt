package appcontext

import android.content.Context
import java.lang.ref.WeakReference

/** The context that helpers without one of their own use; set when the application starts. */
object ContextHolder {
    @JvmField
    var contextRef: WeakReference<Context>? = null
}

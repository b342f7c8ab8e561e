package app.util4

/**
 * refresh(): a Kotlin runtime call that the shrinker merged here; WidgetUpdateHandler's widget-list
 * kind makes it, and it has no effect of its own. (The coroutine lambdas' result check,
 * throwIfFailed, is utils.AppUtils's.)
 */
object AppUtils {
    /** Logs an error that the caller goes on after. */
    @JvmStatic
    fun logError(e: Throwable) {
        android.util.Log.e("AppUtils", e.message, e)
    }

    @JvmStatic
    fun refresh() {}
}

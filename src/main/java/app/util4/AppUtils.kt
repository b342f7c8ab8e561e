package app.util4

/**
 * refresh(): a Kotlin runtime call that the shrinker merged here; WidgetUpdateHandler's widget-list
 * kind makes it, and it has no effect of its own. (The coroutine lambdas' result check,
 * throwIfFailed, is utils.AppUtils's.)
 */
object AppUtils {
    @JvmStatic
    fun refresh() {}
}

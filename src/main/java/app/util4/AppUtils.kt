package app.util4

/**
 * Helpers that the shrinker merged with Kotlin runtime calls: the coroutine lambdas' result check
 * (throwIfFailed, Kotlin's Result.throwOnFailure) and refresh(), a runtime call that
 * WidgetUpdateHandler's widget-list kind makes and that has no effect of its own.
 */
object AppUtils {
    @JvmStatic
    fun refresh() {}

    @JvmStatic
    fun throwIfFailed(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}

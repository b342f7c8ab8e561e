// Placeholder for src/main/java/app/util3/AppUtils.kt, built only while that file is left out (it
// needs many SDK internals): newLazy as that file holds it, for RevenueAccumulator.
package app.util3

abstract class AppUtils {
    companion object {
        @JvmStatic
        fun <T> newLazy(initializer: () -> T): Lazy<T> {
            // This uses the default synchronized mode.
            return lazy(initializer)
        }
    }
}

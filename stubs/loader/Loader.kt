// Stand-in for an image-loading library's loader and its parts (utils.AppUtils.createLoader builds
// one from a builder): it only holds what it is given; nothing here loads images.
package loader

import android.content.Context
import defaults.LoaderDefaults
import options.LoaderOptions

class ComponentSet(
    @JvmField val interceptors: List<Any>,
    @JvmField val mappers: List<Any>,
    @JvmField val keyers: List<Any>,
    @JvmField val fetchers: List<Any>,
    @JvmField val decoders: List<Any>,
)

/** Makes one of the builder's lazily created parts (0: the memory cache, 1: the disk cache). */
class LazyInitializer(@JvmField val builder: Any, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}

/** Makes the loader's default call factory. */
class DefaultInitializer private constructor() : () -> Any? {
    override fun invoke(): Any? = null

    companion object {
        @JvmField
        val INSTANCE = DefaultInitializer()
    }
}

class Loader(
    @JvmField val context: Context,
    @JvmField val defaults: LoaderDefaults,
    @JvmField val memoryCache: Lazy<Any?>,
    @JvmField val diskCache: Lazy<Any?>,
    @JvmField val callFactory: Lazy<Any?>,
    @JvmField val components: ComponentSet,
    @JvmField val options: LoaderOptions,
) {
    companion object {
        /** A media loader's answer to a load error: fail, no retry (app.util2.ListenerAdapter). */
        @JvmField
        val ERROR_ACTION = retry.LoadErrorAction(3, -9223372036854775807L)
    }
}

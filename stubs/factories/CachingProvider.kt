// Stand-in for Dagger's DoubleCheck (a provider that keeps its first value), as
// app.messaging.AppComponent wraps its bindings.
package factories

import provision.Provider

class CachingProvider private constructor(private val delegate: Provider) : Provider {
    private val value by lazy { delegate.get() }

    override fun get(): Any? = value

    companion object {
        @JvmStatic
        fun wrap(delegate: Provider): Provider = delegate as? CachingProvider ?: CachingProvider(delegate)
    }
}

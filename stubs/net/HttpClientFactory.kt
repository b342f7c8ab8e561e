// Stand-in for the SDK HTTP client factory that DependencyFactory kind 28 calls; nothing in the
// app builds that kind.
package net

class HttpClientConfig(val retries: Int)

object HttpClientFactory {
    @JvmStatic
    fun create(config: HttpClientConfig): Any = config
}

// Stand-in for an ad SDK's load listener (see adloader.InternalAd).
package adcallbacks

fun interface LoadListener {
    fun onLoadFailed()
}

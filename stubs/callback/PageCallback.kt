// Stand-in for the ad SDK's web page callback (a page began and finished loading).
package callback

interface PageCallback {
    fun onPageBegin()
    fun onPageEnd()
}

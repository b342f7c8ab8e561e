// Stand-in for an ad renderer's click callback (the click's tracking data and its path), as
// app.util2.ListenerAdapter hands it to browser.UrlOpener.
package clicks

import tracking.ClickInfo

class ClickCallback(@JvmField val info: ClickInfo, @JvmField val path: Int) {
    @JvmField
    var openedUrl: String? = null

    fun onOpened(url: String) {
        openedUrl = url
    }
}

package banner

import android.view.View
import app.databinding.CoinBinding

/**
 * The preview dialogs' ad banner: binds the banner area and its two close buttons. The ad stand-in
 * serves no banners, so the area keeps its placeholder and the close buttons hide it.
 */
class AdBannerProvider private constructor() {
    fun bind(root: View, close: View, closeDown: View, compact: Boolean) {}

    /** A preview screen's top buttons: share and save show; the favourite button is the screen's own. */
    fun bindPreview(root: View, share: View, download: View, noShowFavorite: Boolean) {
        share.visibility = View.VISIBLE
        download.visibility = View.VISIBLE
    }

    /** Whether the control category's bar shows its home button (the DIY control center page), as this version's control tab does. */
    val showHome: Boolean get() = true

    /** A category bar's search button and title beside the banner: no banner shows, so they stay as the tab set them. */
    fun setupSearchButton(binding: CoinBinding) {}

    fun setupTitle(binding: CoinBinding) {}

    companion object {
        private val shared = AdBannerProvider()

        @JvmStatic
        fun instance(): AdBannerProvider = shared

        @JvmStatic
        fun getInstance(): AdBannerProvider = shared

        @JvmStatic
        fun get(): AdBannerProvider = shared
    }
}

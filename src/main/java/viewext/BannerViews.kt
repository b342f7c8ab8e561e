package viewext

import android.view.View

/** The height a banner takes under an install screen's panels. */
private fun bannerHeight(view: View) = (56 * view.resources.displayMetrics.density).toInt()

/** The space for the banner is kept open. */
fun adjustForBanner(space: View) {
    space.visibility = View.VISIBLE
    space.layoutParams = space.layoutParams.apply { height = bannerHeight(space) }
}

/** The panel keeps clear of the banner below it. */
fun alignToBanner(panel: View) {
    panel.setPadding(panel.paddingLeft, panel.paddingTop, panel.paddingRight, panel.paddingBottom + bannerHeight(panel))
}

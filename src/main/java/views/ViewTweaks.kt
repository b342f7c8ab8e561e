package views

import android.view.View
import android.widget.ImageView

/** Adjustments of an install screen's unlock views while ads are shown. */
object ViewTweaks {
    /** The ad badge on the ad unlock button shows. */
    @JvmStatic
    fun adjustIcon(icon: ImageView) {
        icon.visibility = View.VISIBLE
    }

    /** The unlocked panel keeps clear of the banner below it. */
    @JvmStatic
    fun adjustContainer(container: View) {
        val bottom = (8 * container.resources.displayMetrics.density).toInt()
        container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, container.paddingBottom + bottom)
    }
}

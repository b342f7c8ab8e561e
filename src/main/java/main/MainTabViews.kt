package main

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.ad.mediation.sdk.ui.AdSmallBannerView

/** One item of the home bar as the merged tab callback (MultiDispatchListener) drives it: menu id, label, indicator and icon animation. */
class MainTabItem(val itemId: Int, val title: View, val indicator: View, val animation: FrameAnimation)

/** An item's frame-by-frame icon. */
class FrameAnimation(private val drawable: AnimationDrawable) {
    fun play() = drawable.start()

    fun pause() = drawable.stop()

    fun numFrames(): Int = drawable.numberOfFrames

    fun setCurrentFrame(frame: Int) {
        if (numFrames() > 0) drawable.selectDrawable(frame.coerceIn(0, numFrames() - 1))
    }
}

/** The mark under the highlighted item of the home bar. */
class TabIndicatorView(activity: Activity) : View(activity) {
    /** The menu id of the item it stands under. */
    var itemId = 0
        private set

    fun moveTo(itemId: Int) {
        this.itemId = itemId
        invalidate()
    }
}

/** The home screen's views beside the bar: the indicator, the tab's action button and the banner. */
class MainBinding(activity: Activity) {
    val tabIndicator = TabIndicatorView(activity)
    val actionButton = View(activity)
    val bannerView = AdSmallBannerView(activity)
}

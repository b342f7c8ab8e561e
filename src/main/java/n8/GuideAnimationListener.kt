package n8

import android.view.View
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeSlideActivity
import org.libpag.PAGView

/** The theme slide screen's one-time swipe guide: it goes away once it has played. */
class GuideAnimationListener(private val activity: ThemeSlideActivity) : PAGView.PAGViewListener {
    override fun onAnimationEnd(view: Any?) {
        activity.binding.guidePag.visibility = View.GONE
    }
}

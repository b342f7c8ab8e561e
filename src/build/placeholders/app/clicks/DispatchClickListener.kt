// Placeholder for src/main/java/app/clicks/DispatchClickListener.kt, built only while that file is
// left out (its other kinds open screens that are not in the build yet): the DIY editor's second
// guide is skipped through kind 13, and the widget guide closes through kind 4, as that file does it.
package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.WidgetGuideActivity

import android.view.View
import com.elbelix.widget.wallpaper.centercontroller.views.SecondGuideOverlayView

class DispatchClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            4 -> (target as WidgetGuideActivity).finish()
            13 -> {
                val overlay = target as SecondGuideOverlayView
                val q = overlay.binding
                q.animationView.stop()
                overlay.visibility = View.GONE
                overlay.onSkip?.invoke()
                q.animationView.stop()
                q.animationView.clearAnimation()
                overlay.onSkip = null
                overlay.onGuideComplete = null
            }
        }
    }
}

// Placeholder for src/main/java/app/clicks/DispatchClickListener.kt, built only while that file is
// left out (its other kinds open screens that are not in the build yet): the DIY editor's second
// guide is skipped through kind 13; kind 8 clears the search screen's recent keys, kind 9 shows the
// next hot tags; the widget guide closes through kind 4; kind 6 passes a click on to its view; as
// that file does them.
package app.clicks

import android.os.Bundle
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetGuideActivity
import android.view.View
import ads.revenue.EventReporter
import app.iconpack.ui.HistorySection
import app.iconpack.ui.HotTagSection
import com.live.wallpaper.theme.background.launcher.free.view.MultipleItemsPerRowLayout
import com.elbelix.widget.wallpaper.centercontroller.views.SecondGuideOverlayView

class DispatchClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            4 -> (target as WidgetGuideActivity).finish()
            6 -> (target as View).callOnClick()
            8 -> {
                val section = target as HistorySection
                section.context.applicationContext.getSharedPreferences("ad_mediation_prefs", 0)
                    .edit().putString("PREF_KEY_SEARCH_KEY", "").apply()
                section.hideHistory.invoke()
                EventReporter.logEvent(Bundle().apply { putString("item", "DELETE") }, "A_SearchA_History_onClick")
            }
            9 -> {
                val section = target as HotTagSection
                (section.binding?.first as MultipleItemsPerRowLayout?)?.apply {
                    items?.let { items ->
                        if (splitIndex > 0 && splitIndex < items.size) {
                            val reordered = items.subList(splitIndex, items.size).toMutableList()
                            reordered.addAll(items.subList(0, splitIndex))
                            this.items = reordered
                        }
                    }
                }
            }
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

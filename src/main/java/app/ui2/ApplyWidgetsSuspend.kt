/*
 * Sets the widget list fragment's adapter to a theme's widgets, hides the progress bar, and shows
 * the list or the empty-state views depending on whether that list is empty.
 */
package app.ui2

import android.view.View
import com.live.wallpaper.theme.background.launcher.free.model.ThemeWidgets

fun WidgetListFragment2.applyWidgetsSuspend(theme: ThemeWidgets) {
        val adapter = getAdapter()
        adapter.setItems(theme.getWidgetsList())
        binding.let {
            it.progressBar.visibility = View.GONE
            it.recyclerView.visibility = if (theme.getWidgetsList()
                    .isNotEmpty()
            ) View.VISIBLE else View.GONE
            // The image and text use the opposite test to the list, so only one of the two states
            // is visible.
            it.imageView.visibility = if (theme.getWidgetsList()
                    .isEmpty()
            ) View.VISIBLE else View.GONE
            it.textView.visibility = if (theme.getWidgetsList()
                    .isEmpty()
            ) View.VISIBLE else View.GONE
        }
    }

package app.ui2

import android.view.View
import com.live.wallpaper.theme.background.launcher.free.model.ThemeWidgets

/**
 * Hides loading, then shows either the list or both empty views, depending on whether the widget
 * list is empty.
 */
fun WidgetListFragment2.applyWidgetsSuspend(theme: ThemeWidgets) {
        val adapter = getAdapter()
        adapter.submitWidgets(theme.getWidgetsList())
        binding.let {
            it.loading.visibility = View.GONE
            it.rvTheme.visibility = if (theme.getWidgetsList()
                    .isNotEmpty()
            ) View.VISIBLE else View.GONE
            it.empty.visibility = if (theme.getWidgetsList()
                    .isEmpty()
            ) View.VISIBLE else View.GONE
            it.tvEmpty.visibility = if (theme.getWidgetsList()
                    .isEmpty()
            ) View.VISIBLE else View.GONE
        }
    }

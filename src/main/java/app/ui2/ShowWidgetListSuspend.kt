/*
 * Shows the recycler view, hides the empty text and passes the given widgets to the fragment's
 * adapter.
 */
package app.ui2

import android.view.View
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem

fun WidgetThemesFragment.showWidgetListSuspend(widgets: ArrayList<WidgetItem>) {
    binding.recyclerView.visibility = View.VISIBLE
    binding.emptyText.visibility = View.GONE
    adapter.setItems(widgets)
}

/*
 * Loads the sources of the current category through the view model and, on success, hands the
 * categories to the pager adapter and chooses a starting page. It then shows the pager, the
 * no-data view or neither, depending on the result type.
 */
package app.ui2

import android.view.View
import app.ads4.AdHelper
import app.ads4.RemoteConfig
import app.data.LoadEmpty
import app.data.LoadSuccess
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo

internal suspend fun BaseCategoryFragment.bindLoadResult() {
    val result = mainViewModel.loadSources(category)
    binding.progressBar.visibility = View.GONE
    // The progress bar is hidden before this check, so a detached fragment still loses its
    // spinner.
    val activity = this.activity ?: return
    val success = result is LoadSuccess
    if (success) {
        @Suppress("UNCHECKED_CAST")
        val newItems = (result as LoadSuccess).items as List<CategoryInfo>
        // Themes start on page 1 only when remote config is enabled and there are at least two
        // categories; otherwise the value is -1.
        var startIndex = if (
            RemoteConfig.isEnabled() &&
            newItems.size > 1 &&
            category == SourceType.THEME
        ) 1 else -1

        val targetKey = jumpTarget?.categoryKey
        if (targetKey != null) {
            // A jump target overrides the default, and an unknown key yields -1.
            startIndex = newItems.indexOfFirst { it.key == targetKey }
        }
        items = newItems
        pagerAdapter.categories = newItems
        pagerAdapter.notifyDataSetChanged()

        // A start index of 0 or -1 leaves the pager where it is.
        if (startIndex > 0) {
            binding.pager.setCurrentItem(startIndex, false)
        }
    }
    binding.pager.visibility = if (success) View.VISIBLE else View.GONE
    // A result that is neither success nor empty hides both the pager and the no-data view.
    binding.noDataView.visibility = if (result is LoadEmpty) View.VISIBLE else View.GONE
    binding.noDataView.isEnabled = true
}

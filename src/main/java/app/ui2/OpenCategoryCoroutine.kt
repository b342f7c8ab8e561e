/*
 * Handles a search result's category. A null category shows the free unlock dialog, and each known
 * category relaunches MainActivity with a matching type extra and no transition animation.
 * Whichever branch runs, the search screen is then reset: the input is re-enabled, the empty view
 * and progress bar are hidden, and the result list is shown.
 */
package app.ui2

import app.model.SourceType

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import app.util2.AdBannerProvider
import app.util2.ItemTypeConfig

suspend fun openCategory(result: Pair2, fragment: SearchFragment, activity: FragmentActivity) {
    if (result.category == null) {
        FreeUnlockDialog().show(fragment.childFragmentManager, "search_notify_update")
    } else {
        // The cast throws if the category is set but is not a SearchCategory.
        when (result.category as SearchCategory) {
            SearchCategory.THEME -> {
                activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                    putExtra("type", "theme")
                })
                activity.overridePendingTransition(0, 0)
            }

            SearchCategory.WIDGET -> {
                activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                    putExtra("type", "widget")
                })
                activity.overridePendingTransition(0, 0)
            }

            SearchCategory.WALLPAPER -> {
                activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                    putExtra("type", "wallpaper")
                })
                activity.overridePendingTransition(0, 0)
            }

            SearchCategory.ICON -> {
                // The icon screen opens only when the current config lists ICON among its
                // supported types. Otherwise no activity starts, but the transition override still
                // runs.
                if ((AdBannerProvider.current() as ItemTypeConfig).supportedTypes.contains(SourceType.ICON)) {
                    activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                        putExtra("type", "icon")
                    })
                }

                activity.overridePendingTransition(0, 0)
            }

            SearchCategory.CONTROL -> {
                activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                    putExtra("type", "control")
                })
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    // These steps run after every branch, including the dialog case, so the screen leaves its
    // loading state either way.
    fragment.binding.searchInput().isEnabled = true
    fragment.binding.emptyView().visibility = View.GONE
    fragment.binding.resultList().visibility = View.VISIBLE
    fragment.binding.progressBar().visibility = View.GONE
}

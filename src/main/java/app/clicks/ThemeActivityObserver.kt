/*
 * Observer callback for a ThemeActivity whose kind picks the input type. Kinds 0 and 1 take a
 * Boolean that hides the ad banner when true. Other kinds take a nullable favorite entity that
 * sets the activity's favorite and the favorite button state.
 */
package app.clicks

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import kotlinx.coroutines.launch

internal class ThemeActivityObserver(
        private val activity: ThemeActivity,
        private val kind: Int,
) : Function1<Any?, Unit> {
  override fun invoke(t: Any?) {
    when (kind) {
      0, 1 -> {
        t as Boolean
        activity.binding.run {
          adBanner.isVisible = !t
          if (t) adBanner.setAdVisible(false)
        }
      }

      else -> {
        t as FavoriteResEntity?
        activity.favorite = t
        // Here isVisible means a favorite entity is present; the favorite button's selected state
        // mirrors it.
        activity.isVisible = t != null
        activity.binding.btnFavorite.isSelected = activity.isVisible
        // Refresh when the stored favorite belongs to another theme.
        if (activity.isVisible && t?.storageKey != activity.theme.storageKey) {
          activity.lifecycleScope.launch { activity.themeFavoriteCoroutine() }
        }
      }
    }
  }
}

/*
 * Installs the theme and saves the source list, then switches to the main thread to use up the
 * free quota and start installing the free icons.
 */
package app.ui2

import com.live.wallpaper.theme.background.launcher.free.activity.IconPackDiyActivity
import app.iconpack.model.IconItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IconDiyFragment.loadThenApply(sourceList: List<IconItem>, freeList: List<IconItem>) {
    model.installTheme(maxFreeCount, key)
    saveIconPackList(sourceList)

    withContext(Dispatchers.Main) {
        // For example, freeLeft 5 with maxFreeCount 2 leaves 3.
        freeLeft -= maxFreeCount
        isFree = true
        // A non-null listener must be an IconPackDiyActivity for this cast to succeed.
        listener?.let { (it as IconPackDiyActivity).setApplyEnabled(true) }
        launchInstall(freeList)
        binding.installButton.isEnabled = false
        isNewPack = false
    }
}

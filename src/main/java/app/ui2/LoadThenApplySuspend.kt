package app.ui2

import com.live.wallpaper.theme.background.launcher.free.activity.IconPackDiyActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IconDiyFragment.loadThenApply(sourceList: List<SourceBrief>, freeList: List<SourceBrief>) {
    themeViewModel.fetchResources(maxFreeCount, contentKey)
    saveIconPackList(sourceList)

    // UI and state flags change on Main, only after the fetch and the save have finished.
    withContext(Dispatchers.Main) {
        // The allowance drops by the full maxFreeCount, whatever the size of freeList.
        freeLeft -= maxFreeCount
        isReady = true
        listener?.let { (it as IconPackDiyActivity).setApplyEnabled(true) }
        installList(freeList)
        binding.applyButton.isEnabled = false
        isNewPack = false
    }
}

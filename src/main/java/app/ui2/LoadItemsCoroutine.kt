package app.ui2

import app.iconpack.model.IconItem
import kotlinx.coroutines.Dispatchers
import storage.DimenUtil
import viewmodel.ThemeInstallViewModel
import kotlinx.coroutines.withContext

/**
 * Loads the pack's icon items. Free items come first, bound to the pack and
 * marked selected, followed by copies of the remaining items. The result is
 * handed to the fragment on the main thread.
 */
suspend fun IconDiyFragment.loadItems() {
    // Returns without loading if the fragment has no activity.
    val ctx = activity ?: return
    val d = DimenUtil.getStorageDir(ctx, key)
    if (!d.exists()) try { d.mkdir() } catch (e: Exception) { e.printStackTrace() }

    // One row per installed app kind.
    val list = ThemeInstallViewModel.diyIcons(ctx, key)

    val newList = ArrayList<IconItem>()
    for (it in list) {
        if (it.resolveFile(ctx, key) != null) {
            val item = it.copy()
            item.canApply = true
            item.applyChecked(true)
            newList.add(item)
        }
    }
    // A second pass keeps every non-free item after all free ones, while each group keeps its
    // order from the fetched list.
    for (it in list) {
        if (it.resolveFile(ctx, key) == null) newList.add(it.copy())
    }

    // Back to Main thread
    withContext(Dispatchers.Main) {
        showLoadedItems(newList)
    }
}

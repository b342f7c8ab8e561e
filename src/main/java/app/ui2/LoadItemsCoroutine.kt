package app.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the pack's icon items. Free items come first, bound to the pack and
 * marked selected, followed by copies of the remaining items. The result is
 * handed to the fragment on the main thread.
 */
suspend fun IconDiyFragment.loadItems() {
    // Returns without loading if the fragment has no activity.
    val ctx = activity ?: return
    val d = DimenUtil.getPackDir(ctx, packName)
    if (!d.exists()) try { d.mkdir() } catch (e: Exception) { e.printStackTrace() }

    // Reuses the shared holder, creating and storing one on first use.
    val holder = ThemeLiveDataHolder.instance
        ?: ThemeLiveDataHolder(2).also { ThemeLiveDataHolder.instance = it }
    val list = holder.fetchItems(ctx, packName)

    val newList = ArrayList<IconItem>()
    for (it in list) {
        if (it.isFree) {
            val item = it.copy()
            item.bind(ctx, packName)
            item.setSelectedFlag(true)
            newList.add(item)
        }
    }
    // A second pass keeps every non-free item after all free ones, while each group keeps its
    // order from the fetched list.
    for (it in list) {
        if (!it.isFree) newList.add(it.copy())
    }

    // Back to Main thread
    withContext(Dispatchers.Main) {
        showLoadedItems(newList)
    }
}

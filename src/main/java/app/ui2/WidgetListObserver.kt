package app.ui2

import android.view.View
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem

/**
 * What the theme install screen's widgets tab follows; [kind] says which. 0: the widgets whose
 * watermark an ad removed. 1: whether the theme is unlocked. 2: the theme's widgets, listed. 3: the
 * widgets unlocked by an ad. 4: VIP.
 */
class WidgetListObserver(private val fragment: WidgetListFragment2, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val adapter = fragment.getAdapter()
        when (kind) {
            0 -> {
                fragment.unlockedGoodsNames.addAll(value as Set<String>? ?: return)
                adapter.itemWatermarkRemoved = fragment.unlockedGoodsNames.toSet()
            }
            1 -> fragment.isUnlocked = value == true
            2 -> {
                val items = value as List<WidgetItem>? ?: return
                adapter.setItems(items)
                fragment.binding.progressBar.visibility = View.GONE
                fragment.binding.recyclerView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                fragment.binding.imageView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                fragment.binding.textView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                return
            }
            3 -> {
                adapter.unlockedGoodsNames = ArrayList((value as List<ThemeGoodsUnlockStatusEntity>? ?: return).map { it.gName })
                adapter.setItems(ArrayList(adapter.items))
                return
            }
            else -> fragment.isPro = value == true
        }
        // The theme's unlock and VIP take every watermark and lock away.
        adapter.watermarkRemoved = fragment.isPro || fragment.isUnlocked
        adapter.notifyDataSetChanged()
    }
}

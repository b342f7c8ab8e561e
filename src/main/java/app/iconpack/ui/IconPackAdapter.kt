/*
 * Adapts a list of icon-pack rows, creating an IconPackViewHolder2 for each row and feeding it the
 * adapter's own state. Before each bind, onBindViewHolder copies isPremiumTheme and isProUser into
 * the holder so that its bindData sees the current flags. installHelper2 replaces the list after
 * unlocking excluded icons. The selection helpers read and change the checked flags across all
 * items, and canApplyIconPack decides the watermark flag that holders pass into installs.
 */
package app.iconpack.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import billing.AdsConfig
import app.ads4.AdHelper
import app.iconpack.model.IconItem
import app.ui.base.BaseViewHolder
import app.ui2.MultiPurposeCallback
import java.util.Collections

class IconPackAdapter(
    val activity: FragmentActivity,
    val storageKey: String,
    val isFreeFirstAllowed: Boolean,
    val lifecycleOwner: LifecycleOwner
) : BaseItemAdapter() {

    /**
     * Names held here make a holder's shouldShowInstallBadge return false and feed the last
     * argument of canApplyIconPack; the LinkedHashSet keeps insertion order and drops duplicates.
     */
    val selectedIconNames: LinkedHashSet<String> = LinkedHashSet()

    /**
     * Null means nothing is excluded; otherwise installHelper2 unlocks each locked item whose
     * iconName appears here.
     */
    var excludedIconNames: ArrayList<String>? = null

    var isProUser: Boolean = false
    var isPremiumTheme: Boolean = false
    var iconSource: MultiPurposeCallback? = null

    /** Told when a row's app side is tapped (to pick another app for that icon); none by default. */
    var installHelper: IconActionController.ConfigListener? = null

    /** The icons, in list order. */
    val currentList: List<IconItem> get() = items.map { it as IconItem }

    /**
     * installHelper and iconSource are read when a holder is created, so a later change to them
     * does not reach holders that already exist.
     */
    override fun createViewHolder(viewType: Int): BaseViewHolder {
        // The base key is the storage key cut at the "~" separator
        val separatorIndex = storageKey.indexOf("~")
        // For example, "pack~2" gives the base key "pack", while a key with no "~" is used whole.
        val baseKey =
            if (separatorIndex != -1) storageKey.substring(0, separatorIndex) else storageKey
        return IconPackViewHolder2(
            activity, storageKey, baseKey, isFreeFirstAllowed,
            lifecycleOwner, this, installHelper, iconSource
        )
    }

    /**
     * This changes isLocked on the passed items in place before the list is handed to setItems.
     */
    fun installHelper2(newList: List<IconItem>) {
        val excluded = excludedIconNames
        if (excluded != null) {
            for (item in newList) {
                if (item.isLocked && excluded.contains(item.iconName)) {
                    item.isLocked = false
                }
            }
        }
        setItems(newList)
    }

    fun getSelectedIconPacks(): List<IconItem> {
        return Collections.unmodifiableList(currentList)?.filter {
            val item = it as IconItem
            item.isChecked && item.isSelectable && !item.packageName.isNullOrEmpty()
        } ?: emptyList()
    }

    /**
     * Only items that are both selectable and available count. For example, 3 such items with 3
     * checked gives 1, and 1 checked gives 2. With no such items, selected is 0, so the first
     * branch returns 0.
     */
    fun getSelectionState(): Int {
        val selectable = items.filter {
            val item = it as IconItem
            item.isSelectable && item.isAvailable
        }.size
        val selected = items.count {
            val item = it as IconItem
            item.isChecked && item.isSelectable && item.isAvailable
        }
        return when {
            selected == 0 -> 0
            selected == selectable -> 1
            else -> 2
        }
    }

    fun setAllChecked(checked: Boolean): Boolean {
        // count visits every item, so applyChecked runs on all of them; changedCount is the number
        // of items whose state it reports as changed.
        val changedCount = items.count { (it as IconItem).applyChecked(checked) }
        val changed = changedCount > 0
        if (changed) {
            notifyDataSetChanged()
            // The safe cast checks only that listener is a one-argument function; its parameter
            // type is unchecked, and anything else makes the cast null so nothing is called.
            @Suppress("UNCHECKED_CAST")
            (listener as? (List<IconItem>) -> Unit)?.invoke(currentList)
        }
        return changed
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wrapper = holder as ItemViewHolder
        (wrapper.content as? IconPackViewHolder2)?.run {
            isWatermarkLocked = this@IconPackAdapter.isPremiumTheme
        }
        (wrapper.content as? IconPackViewHolder2)?.run {
            isAdUnlocked = this@IconPackAdapter.isProUser
        }
        // The flags are set before the base bind because the holder's bindData reads them.
        super.onBindViewHolder(holder, position)
        // Clear the item view's click listener set by the base adapter
        holder.itemView.setOnClickListener(null)
    }

    /**
     * The first row returns false when the free-first option is off for this adapter and the free
     * config marks firstFree. Every other case uses shouldShowWatermark. The result becomes
     * withWatermark in the holder's installIcon.
     */
    fun canApplyIconPack(iconPack: IconItem, index: Int): Boolean {
        if (!isFreeFirstAllowed && index == 0) {
            if (AdHelper.getInstance().getFreeConfig(false).firstFree) {
                return false
            }
        }
        return AdHelper.shouldShowWatermark(
            isPremiumTheme, AdsConfig.isVip(), isProUser, !iconPack.isLocked,
            selectedIconNames.contains(iconPack.iconName)
        )
    }
}

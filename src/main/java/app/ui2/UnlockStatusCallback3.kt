/*
 * Acts as one callback whose integer tag decides how untyped incoming data updates a
 * ThemeInstallFragment: icon lists, resource, theme and goods unlock statuses, a free flag, or
 * watermark keys. Each branch casts the data to the type it expects and writes owner fields or
 * item-adapter state, redrawing the adapter where something changed. The first constructor always
 * sets tag 7, which reaches the watermark branch; its view-model argument is not kept.
 */
package app.ui2

import android.view.View
import app.iconpack.model.IconItem
import app.viewmodel.ResourceViewModel
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeUnlockStatusEntity

class UnlockStatusCallback3 : (Any?) -> Unit {
    private val tag: Int
    private val owner: ThemeInstallFragment

    constructor(owner: ThemeInstallFragment, resourceViewModel: ResourceViewModel) {
        this.tag = 7
        this.owner = owner
    }

    /**
     * Tags 0 to 6 have their own branches; any other value runs the watermark branch.
     */
    constructor(owner: ThemeInstallFragment, tag: Int) {
        this.tag = tag
        this.owner = owner
    }

    /**
     * A data value of the wrong type for the tag fails at the cast, or for generic lists when an
     * element is first read.
     */
    override fun invoke(data: Any?) {
        when (tag) {
            0 -> {
                owner.items = data as List<IconItem>
            }

            1 -> {
                // Installed is true whenever any status row arrives, whatever it holds;
                // syncAdapterFlag then runs.
                owner.isInstalled = data as ResourceUnlockStatusEntity? != null
                owner.syncAdapterFlag()
            }

            2 -> {
                val originalList = data as List<IconItem>
                owner.progressBar?.visibility = View.GONE
                // Selected items come first, copied with isChecked true, then the rest in original
                // order; [a, B, c] with B selected becomes [B, a, c].
                val sortedList = ArrayList<IconItem>()
                for (item in originalList) {
                    if (item.selected) {
                        sortedList.add(item.copy(isChecked = true))
                    }
                }
                for (item in originalList) {
                    if (!item.selected) {
                        sortedList.add(item.copy())
                    }
                }
                val adapter = owner.getItemAdapter()
                adapter.installHelper2(sortedList)
                owner.refreshLabel()
            }

            3 -> {
                // retryCount reads the coin count itself.
                data as Int?
            }

            4 -> {
                val unlockStatus = data as ThemeUnlockStatusEntity?
                owner.isSelected = unlockStatus != null && !unlockStatus.isAdLocked
                // A theme unlock without an ad lock, or the free flag, marks the adapter as pro;
                // this branch never sets isProUser back to false.
                if (owner.isSelected || owner.isFree) {
                    val adapter = owner.getItemAdapter()
                    adapter.isProUser = true
                    adapter.notifyDataSetChanged()
                }
            }

            5 -> {
                // Uses the same pro rule as tag 4 with whatever isSelected an earlier call left,
                // then calls syncAdapterFlag even if nothing changed.
                owner.isFree = data as Boolean
                if (owner.isSelected || owner.isFree) {
                    val adapter = owner.getItemAdapter()
                    adapter.isProUser = true
                    adapter.notifyDataSetChanged()
                }
                owner.syncAdapterFlag()
            }

            6 -> {
                val list = data as List<ThemeGoodsUnlockStatusEntity>
                val adapter = owner.getItemAdapter()
                // An empty list leaves the adapter's excluded names and lock states unchanged.
                if (list.isNotEmpty()) {
                    val excludedIconNames = ArrayList(list.map { it.gName })
                    var shouldNotify = false
                    for (item in adapter.currentList) {
                        // Only locked items whose name is in the list are unlocked; the adapter
                        // redraws only if one changed.
                        if (item.isLocked && excludedIconNames.contains(item.iconName)) {
                            item.isLocked = false
                            shouldNotify = true
                        }
                    }
                    adapter.excludedIconNames = excludedIconNames
                    if (shouldNotify) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            else -> {
                val statusList = data as List<ResourceUnlockStatusEntity>
                val watermarksName = ArrayList<String>()
                for (item in statusList) {
                    val key = item.key
                    // With owner key 'k', the status key 'Watermarkk/blue' yields 'blue'; keys
                    // without that prefix are skipped.
                    val prefix = "Watermark" + owner.key + "/"
                    val name = if (key.startsWith(prefix)) {
                        key.removePrefix(prefix)
                    } else {
                        null
                    }
                    if (name != null) {
                        watermarksName.add(name)
                    }
                }
                val mutableWatermarks = watermarksName.toSet()
                val adapter = owner.getItemAdapter()
                val currentSelection = adapter.selectedIconNames
                // When the adapter's selection differs from the new names, it is cleared and
                // refilled in place and then redrawn; otherwise nothing is redrawn.
                if (currentSelection != mutableWatermarks) {
                    currentSelection.clear()
                    currentSelection.addAll(mutableWatermarks)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}

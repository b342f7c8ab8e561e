/*
 * Serves four layouts from one adapter, chosen by kind, with selected holding per-kind state: pet
 * data for kind 0, the activity for kind 1, a lazy SessionController for kind 2 and a folder
 * string for kind 3. createHolder picks the holder from kind, and for kind 1 also from the item's
 * view type. Kind 2 keeps six picture slots and gets drag support at attach. Kind 3 pushes the
 * folder into each holder on bind.
 */
package app.clicks

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.iconpack.ui.BaseItemAdapter
import app.iconpack.ui.DiyIconPackHolder
import app.iconpack.ui.GuideItem
import app.iconpack.ui.GuideType as GuideItemType
import app.iconpack.ui.HeaderSection
import app.iconpack.ui.ItemViewHolder as HolderWrapper
import app.iconpack.ui.SessionController
import app.iconpack.ui.ThemeItemHolder
import app.iconpack.ui.ThemeLayoutOption
import app.iconpack.ui.TitleNumberViewHolder
import app.ui.base.BaseViewHolder
import com.live.wallpaper.theme.background.launcher.free.model.PetPreviewData

class WidgetAdapter private constructor(
    val kind: Int,
    var selected: Any?
) : BaseItemAdapter() {

    constructor(kind: Int) : this(kind, null)

    /**
     * Kind 2 stores a lazy SessionController bound to this adapter; it is first built when the
     * adapter attaches to a RecyclerView.
     */
    constructor() : this(2, null) {
        selected = lazy { SessionController(this) }
    }

    constructor(activity: FragmentActivity) : this(1, activity)

    /**
     * Only kind 1 derives view types, taken from each GuideItem's type ordinal; a null type
     * throws.
     */
    override fun getItemViewType(p: Int): Int =
        if (kind != 1) super.getItemViewType(p)
        else ((this.items[p] as GuideItem).type)!!.ordinal

    override fun createHolder(viewType: Int): BaseViewHolder = when (kind) {

        0 -> PetPreviewHolder(1).apply {
            petPreviewData = selected as PetPreviewData?
            cornerRadius = 30
        }

        // Any unmatched ordinal falls back to ItemBinder(7).
        1 -> when {
            viewType == GuideItemType.TITLE.ordinal -> ThemeLayoutOption(7)
            viewType == GuideItemType.IMG.ordinal -> ItemBinder(6)
            viewType == GuideItemType.BUTTON.ordinal -> ThemeItemHolder(selected as FragmentActivity)
            viewType == GuideItemType.TITLE_TEXT.ordinal -> TitleNumberViewHolder(7)
            else -> ItemBinder(7)
        }

        2 -> HeaderSection(this)

        else -> DiyIconPackHolder(1).apply {
            folder = selected as String
        }
    }

    /**
     * Kind 2 always holds exactly six slots: input is cut or padded with empty strings, and null
     * entries become empty. For example [a, b] becomes [a, b, "", "", "", ""], eight entries keep
     * the first six, and a null list gives six empties.
     */
    override fun setItems(it: List<Any>?) {
        if (kind != 2) {
            super.setItems(it)
            return
        }
        val fixed: MutableList<String> = MutableList(6) { "" }
        val cnt = minOf(fixed.size, it?.size ?: 0)
        for (i in 0 until cnt) {
            fixed[i] = (it!![i] as String?) ?: ""
        }
        super.setItems(fixed)
    }

    /**
     * Counts filled slots; for [a, b, "", "", "", ""] this gives 2.
     */
    val count: Int get() = (this.items as ArrayList<String>).count { it.isNotEmpty() }

    /** Kind 2's slots (a picture's address, or empty), as the DIY widget screen names them. */
    fun getImages(): MutableList<String> = items as MutableList<String>

    fun countNonEmpty(): Int = count

    /** Kind 2's screen ([Owner.target], the DIY widget screen): a slot's delete button refreshes its preview and save button (SwitchClickListener kind 17). */
    var callback: Owner? = null

    class Owner(val target: Any)

    /** [onChanged] runs after each change of the slots: a picture set or cleared, a drag, a new list. */
    fun setOnItemChanged(onChanged: () -> Unit) {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = onChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
        })
    }

    /** [onClick] is told the tapped slot and its picture. */
    fun setOnItemClick(onClick: (Int, String) -> Unit) {
        // The adapter passes the tapped position; the cast assumes string items, as kind 2 has.
        itemClickListener = { onClick(it, items[it] as String) }
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        if (kind != 2) {
            super.onAttachedToRecyclerView(rv)
            return
        }
        super.onAttachedToRecyclerView(rv)
        // Drag handling comes from the SessionController, which is built here on first attach if
        // it does not exist yet.
        ItemTouchHelper((selected as Lazy<SessionController>).value).attachToRecyclerView(rv)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (kind != 3) {
            super.onBindViewHolder(holder, position)
            return
        }
        ((holder as HolderWrapper).itemHolder as? DiyIconPackHolder)?.folder = selected as String
        super.onBindViewHolder(holder, position)
    }
}

/*
 * Shows SourceBrief items held in differ and picks a holder per item. submitList replaces differ's
 * current list: it reports a full removal or full insertion directly, or snapshots both lists and
 * queues an R2.b_2 task tagged with a generation number. getItem2 and getItemCount read whatever
 * differ then holds. getItemViewType lets banner-keyed items and BIG_THEME items override the
 * adapter's type. onCreateViewHolder wraps the chosen BaseViewHolder in an ItemViewHolder, and
 * onViewRecycled releases banner ads and pending thumbnail callbacks.
 */
package app.iconpack.ui

import app.model.SourceType

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseViewHolder
import app.ui.base.OnItemLongClickListener
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import java.util.concurrent.ExecutorService

class SourceBriefAdapter2(
    val viewType: SourceType,
    val key: String?,
    val lifecycleOwner: Lifecycle?,
    val widgetFlag: Boolean,
    val themeFlag: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var configListener: ConfigListener? = null


    val differ: R2.c_2<Any> = R2.c_2(this, DiffUtilItem(4))


    init {
        differ.c.add(R2.u_2(this))
    }

    /**
     * Reads from differ.e when it is set, after calling its j(position); otherwise reads from the
     * differ.f snapshot. With neither set, every position throws IndexOutOfBoundsException.
     */
    fun getItem2(position: Int): Any? {
        val list = differ.e
        return if (list == null) {
            val snapshot = differ.f
                ?: throw IndexOutOfBoundsException("Item count is zero, getItem() call is invalid")
            snapshot.get(position)
        } else {
            list.j(position)
            differ.e!!.get(position)
        }
    }

    /**
     * differ.d records f() of the first list held, and a later non-null list with a different f()
     * throws IllegalArgumentException. Resubmitting the list already held does nothing beyond
     * bumping differ.g.
     */
    fun submitList(pagedList: R2.t_2<Any>?) {
        if (pagedList != null) {
            if (differ.e == null && differ.f == null) {
                differ.d = pagedList.f()
            } else if (pagedList.f() != differ.d) {
                throw IllegalArgumentException("AsyncPagedListDiffer cannot handle both contiguous and non-contiguous lists.")
            }
        }
        // The incremented generation is handed to the queued task together with the new list.
        val runGeneration = ++differ.g
        val previous = differ.e
        if (pagedList === previous) return

        val snapshot = differ.f
        val callback = differ.h
        val updateCallback = differ.a

        // Null detaches callback from the held list and reports all differ.a() items removed in
        // one call.
        if (pagedList == null) {
            val removedCount = differ.a()
            val previousList = differ.e
            if (previousList != null) {
                previousList.n(callback)
                differ.e = null
            } else if (differ.f != null) {
                differ.f = null
            }
            updateCallback.onRemoved(0, removedCount)
            differ.b()
        } else if (previous == null && snapshot == null) {
            differ.e = pagedList
            pagedList.b(null, callback)
            updateCallback.onInserted(0, pagedList.d.size)
            differ.b()
        } else {
            // The held list is detached and moved into differ.f, kept as is when i() is true and
            // otherwise wrapped in R2.x_2. The new list is treated alike, so the task queued on
            // differ.b.a always receives two snapshots.
            if (previous != null) {
                previous.n(callback)
                val nonNull = differ.e!!
                differ.f = if (nonNull.i()) nonNull else R2.x_2(nonNull)
                differ.e = null
            }
            if (differ.f == null || differ.e != null) {
                throw IllegalStateException("must be in snapshot state to diff")
            }
            val newSnapshot = if (pagedList.i()) pagedList else R2.x_2(pagedList)
            (differ.b.a as ExecutorService).execute(
                R2.b_2(differ, differ.f!!, newSnapshot, runGeneration, pagedList)
            )
        }
    }

    override fun getItemCount(): Int {
        return differ.a()
    }

    /**
     * For THEME, AD_MEDIUM_BANNER-keyed items become the banner type. BIG_THEME checks the banner
     * key first, then uses the item's own sourceType, falling back to BIG_THEME's id when that is
     * null. Other adapter types return their own typeId for every item.
     */
    override fun getItemViewType(position: Int): Int {
        val originalType = this.viewType

        if (originalType == SourceType.THEME) {
            val item = getItem2(position) as SourceBrief?
            return if (item?.key == "AD_MEDIUM_BANNER") {
                SourceType.AD_MEDIUM_BANNER.typeId
            } else {
                originalType.typeId
            }
        }


         if (originalType == SourceType.BIG_THEME) {
            val item = getItem2(position) as SourceBrief?
            if (item?.key == "AD_MEDIUM_BANNER") {
                return SourceType.AD_MEDIUM_BANNER.typeId
            }
            val item2 = getItem2(position) as SourceBrief?
            return item2?.sourceType ?: originalType.typeId
        }

        return originalType.typeId
    }

    /**
     * A SourceBriefViewHolder's selectMode is cleared on every bind, so recycling never carries it
     * over. A null item skips bindData but still gets click listeners, while banner holders get
     * none.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder: BaseViewHolder = (holder as ItemViewHolder).item
        (itemHolder as? SourceBriefViewHolder)?.selectMode = false
        val item = getItem2(position) as SourceBrief?
        if (item != null) {
            itemHolder.bindData(position, item)
        }
        if (itemHolder is AdBannerViewHolder) return
        holder.itemView.setOnClickListener(OnItemClickListener(this, position, 2))
        holder.itemView.setOnLongClickListener(OnItemLongClickListener(this, position, 2))
    }

    /**
     * THEME, CONTROL and unknown ids all build the same SourceBriefViewHolder, configured from the
     * adapter's viewType rather than viewTypeId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewTypeId: Int): RecyclerView.ViewHolder {
        val itemHolder = when {
            viewTypeId == SourceType.WIDGET.typeId -> WidgetListItem(
                static = false,
                type = 16,
                key,
                compat = true,
                widgetFlag
            )

            viewTypeId == SourceType.ICON.typeId -> IconPreviewItem(false, true)

            viewTypeId == SourceType.THEME.typeId -> SourceBriefViewHolder(
                static = false,
                viewType,
                compat = true,
                key,
                themeFlag
            )

            viewTypeId == SourceType.AD_MEDIUM_BANNER.typeId -> AdBannerViewHolder(lifecycleOwner)

            viewTypeId == SourceType.CONTROL.typeId -> SourceBriefViewHolder(
                static = false,
                viewType,
                compat = true,
                key,
                themeFlag
            )

            viewTypeId == SourceType.BIG_THEME.typeId -> BigThemeHolder(themeFlag)

            else -> SourceBriefViewHolder(
                static = false,
                viewType,
                compat = true,
                key,
                themeFlag
            )
        }
        val root = itemHolder.createView(parent)
        return ItemViewHolder(root, itemHolder)
    }

    /**
     * A banner's ad view is passed to banner.lifecycle.c, then destroyed and hidden when it is
     * visible with loadImmediately, and the banner is hidden. A source holder's pending cover task
     * is removed from coverView and cleared, so it cannot run after the view is rebound.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val itemHolder: BaseViewHolder = (holder as ItemViewHolder).item

        (itemHolder as? AdBannerViewHolder)?.let { banner ->
            banner.adBinding?.bannerView?.let { adView ->
                banner.lifecycle.c(adView)
            }
            banner.adBinding?.bannerView?.let { adView ->
                if (adView.loadImmediately && adView.visibility == View.VISIBLE) {
                    adView.destroyAd()
                    adView.visibility = View.GONE
                }
            }
            banner.setBannerVisible(false)
        }
        (itemHolder as? SourceBriefViewHolder)?.let { source ->
            source.binding?.let { pageBinding ->
                source.pendingThumbTask?.let { task ->
                    pageBinding.coverView.removeCallbacks(task)
                }
            }
            source.pendingThumbTask = null
        }
    }
}

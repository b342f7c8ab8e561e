/*
 * A holder for one category row: a title header above a horizontal list. initViews sets up the
 * list once, with a horizontal layout manager, spacing and a load-more scroll listener that
 * receives this holder. Each bindData resets paging state and builds a new ItemHolderFactory from
 * the SourceGroup. The owning adapter sets listener, loadMoreListener and keyword before bindData
 * runs.
 */
package app.iconpack.ui

import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CategoryBinding
import app.common.ContentBinding
import app.dispatch3.SwitchClickListener
import app.model.SourceType
import app.iconpack.ui.ItemHolderFactory
import app.ui.base.BaseViewHolder
import app.ui.base.SpaceItemDecoration
import app.ui.dispatch2.ItemUnlockListener
import com.facebook.internal.x_2
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import com.mbridge.msdk.advanced.signal.c_2

/**
 * 一个分类版块， 包含标题，以及一行横向展示的多个项。
 */
class SourceGroupSection(type : Int) : BaseViewHolder(type) {
    var groupType = 0
    var binding: CategoryBinding? = null
    var adapter: ItemHolderFactory?= null
    var keyword: String ?= null
    var position = 0
    var listener: x_2? = null

    /**
     * This paging state is reset on every bindData, so a recycled holder starts again from page 1.
     */
    var expanded = false
    var page = 0
    var loadMoreListener: ItemUnlockListener?= null
    var hasMore = false
    var listSize = 0

    override fun initViews() {
        val view = itemView ?: return
        binding = CategoryBinding.bind(view)

        val llm = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.layoutManager = llm

        val margin = c_2.n(getContext(), TypedValue.COMPLEX_UNIT_DIP, 8).toInt()
        binding?.recyclerView?.addItemDecoration(SpaceItemDecoration(margin * 2, margin, 1))
        // The listener is added once and receives this holder, not a snapshot, so it reads the
        // paging fields current at each scroll.
        binding?.recyclerView?.addOnScrollListener(ListLoadMoreListener(llm, this))
    }

    override fun bindData(position: Int, data: Any) {
        data as SourceGroup

        this.position = position
        // A null list counts as 0 items.
        this.listSize = data.list?.size ?: 0
        this.page = 1
        this.hasMore = true

        expanded = false

        val sourceType = SourceType.fromValue(data.type)
        binding ?.run {
            val title = SourceType.getTitle(data.type, getContext())
            this.title.text = title

            // WIDGET rows pass 101 and every other type passes 142, before truncation with toInt.
            val height = c_2.n(getContext(), TypedValue.COMPLEX_UNIT_DIP, if (sourceType == SourceType.WIDGET) 101 else 142).toInt()
            this.recyclerView.minimumHeight = height

            // A new factory per bind keeps items from the previous group off a recycled row. This
            // passes 1 where HeaderSection passes 0.
            adapter = ItemHolderFactory(sourceType, 1)
            this.recyclerView.adapter = adapter
            adapter?.setData(data.list)

            this.header.setOnClickListener(SwitchClickListener(20, this@SourceGroupSection, data))

            // A null or NO_VALUE type leaves the factory with no item click listener. Any other
            // type gets a ContentBinding carrying that type.
            adapter?.itemClickListener = SourceType.fromValue(data.type) ?.run {
                if (this  == SourceType.NO_VALUE) null
                else ContentBinding(22, this@SourceGroupSection, this)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_category
    }
}

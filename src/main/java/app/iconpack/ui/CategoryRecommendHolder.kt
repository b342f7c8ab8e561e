/*
 * Renders a recommended category as a titled horizontal row that pages in more items while
 * scrolling. initViews must run before bindData. It resolves the more button, list and title,
 * failing with NullPointerException if any is absent. It then attaches a horizontal layout
 * manager, spacing and a CategoryLoadMoreListener that keeps a reference to this holder. bindData
 * resets the shared paging fields, installs a new ItemHolderFactory for the group's list, and
 * wires the more button and item clicks.
 */
package app.iconpack.ui

import app.model.SourceType

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.SwitchClickListener
import app.iconpack.ui.ItemHolderFactory
import app.ui.base.BaseViewHolder
import app.ui.base.SpaceItemDecoration
import app.util2.ClickableDialogBinding
import app.util2.ListenerAdapter
import com.facebook.appevents.j_2
import com.facebook.internal.x_2
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import com.mbridge.msdk.advanced.signal.c_2

/**
 * 分类推荐 holder：横向列表 + 加载更多 + 分类标题点击。
 */
class CategoryRecommendHolder(layoutRes: Int) : BaseViewHolder(layoutRes) {

    var binding: CategoryBinding? = null
    var adapter: ItemHolderFactory? = null

    var position: Int = 0
     /**
      * These fields are the paging state that CategoryLoadMoreListener reads; it also writes
      * loading, page and hasMore when a page arrives.
      */
     var key: String? = null
     var type: Int = 0
     var extraTracker: x_2? = null
     var viewModel: ListenerAdapter? = null
     var loading: Boolean = false
     var page: Int = 0
     var hasMore: Boolean = false
     var totalCount: Int = 0

    override fun getLayoutId(): Int = R.layout.item_category_recommend

    override fun initViews() {
        val root = itemView ?: return
        root as ConstraintLayout
        // missingId always holds the id currently being looked up, so the exception below names
        // the first required view that was not found.
        var missingId = 2131428806
        val moreView = j_2.l(2131428806, root) as TextView?
        if (moreView != null) {
            missingId = 2131429140
            val recyclerView = j_2.l(2131429140, root) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.titleView
                val titleView = j_2.l(R.id.titleView, root) as TextView?
                if (titleView != null) {
                    this.binding = CategoryBinding(moreView, recyclerView, titleView)
                    val context = getContext()

                    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    binding?.recyclerView?.layoutManager = layoutManager
                    val spacing = 1 * 8
                    val some = c_2.n(getContext(), 1, spacing).toInt()
                    binding?.recyclerView?.addItemDecoration(SpaceItemDecoration(some * 2, some, 1))
                    // One listener per holder is enough, because it reads this holder's fields at
                    // scroll time, so rebinding needs no new listener.
                    binding?.recyclerView?.addOnScrollListener(CategoryLoadMoreListener(layoutManager, this))
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    override fun bindData(position: Int, data: Any) {
        val group = data as SourceGroup
        this.position = position

        val categoryList = group.list
        val total = categoryList?.size ?: 0
        totalCount = total
        // A group without a category still updates totalCount but keeps the previous key and
        // paging fields.
        val category = group.category ?: return

        val type = category.type
        val sourceType = SourceType.fromType(type)

        key = category.key
        this.type=category.type
        // Each bind restarts at page 1 with loading cleared; a page still loading for the old key
        // is discarded by the listener's key check.
        page = 1
        hasMore = true
         loading = false

        binding?.let { vb ->
            vb.titleView.text = category.name

            // 高度：WIDGET 用 101，其他用 142
            val heightValue = if (sourceType == SourceType.WIDGET) 101 else 142
            val minHeight = c_2.n(getContext(), 1, heightValue).toInt()
            vb.recyclerView.minimumHeight = minHeight

            val categoryAdapter = ItemHolderFactory(sourceType, 1)
            adapter = categoryAdapter
            vb.recyclerView.adapter = categoryAdapter
            categoryAdapter.setData(group.list)

            val clickListener = SwitchClickListener(19, category, this)
            vb.moreView.setOnClickListener(clickListener)

            categoryAdapter.itemClickListener = if (sourceType == SourceType.NO_VALUE) null else ClickableDialogBinding(19, this, sourceType)
        }
    }
}

/*
 * An adapter for the search page. rebuildItems fills items with SourceGroup rows whose type field
 * doubles as the view type. createHolder maps each type to a holder class, and any unlisted type
 * becomes a SourceGroupSection. onBindViewHolder copies adapter-level state (hot tags, history,
 * keyword, listeners) into the matching holder before delegating to the base bind, so the holder's
 * bindData sees current values. rebuildItems assigns that state before notifyDataSetChanged, so
 * the rebind that follows reads the new state. hideHistory is a replaceable callback: rebuildItems
 * swaps it in whenever history is shown.
 */
package app.iconpack.ui

import androidx.recyclerview.widget.RecyclerView
import app.clicks.ItemBinder
import app.model.SourceType
import app.ui.base.BaseViewHolder
import app.ui.dispatch2.ItemUnlockListener
import app.ui2.WrapperHolder
import app.util2.ListenerAdapter
import com.facebook.internal.x_2
import com.live.wallpaper.theme.background.launcher.free.model.CategoryRecommend
import com.live.wallpaper.theme.background.launcher.free.model.HotTag
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup

class SearchAdapter(val searchListener: WrapperHolder) : BaseItemAdapter() {
    /**
     * These are copied into holders on every bind, so reassigning them affects only rows bound
     * afterwards.
     */
    var recommendListener: ItemUnlockListener ?= null
    var themeFilter: ListenerAdapter ?= null
    var listener2: x_2? = null

    var hotTagList : List<*>?= null
    var historyList: List<*>?= null
    var keyword: String? = null

    override fun createHolder(viewType: Int): BaseViewHolder {
        // Tab types from SourceGroup.fromMap match none of these branches and go to the else
        // branch.
        return when (viewType) {
            SourceType.SEARCH_EMPTY.toValue() -> {
                EmptySearchHolder(searchListener)
            }
            SourceType.SEARCH_RECOMMEND_TITLE.toValue() -> {
                ItemTypeHolder(2)
            }
            SourceType.SEARCH_HOT_TAG.toValue() -> {
                HotTagSection(searchListener)
            }
            SourceType.SEARCH_HISTORY.toValue() -> {
                // The holder receives the hideHistory value current at creation. A later
                // reassignment in rebuildItems does not reach holders that already exist.
                HistorySection(searchListener, this.hideHistory)
            }
            SourceType.SEARCH_RECOMMEND_THEME.toValue() -> {
                ItemBinder(8)
            }
            SourceType.SEARCH_CATEGORY_RECOMMEND.toValue() -> {
                // Whatever value a SourceGroupSection gets for page, hasMore and listSize, its
                // bindData resets them. The values given to CategoryRecommendHolder are not reset
                // in this adapter.
                CategoryRecommendHolder(1).apply {
                    this.page = 1
                    this.hasMore = true
                    this.totalCount = 20
                }
            }
            else -> {
                SourceGroupSection(1).apply {
                    this.groupType = viewType
                    this.page = 1
                    this.hasMore = true
                    this.listSize = 20
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).clickObj ?.run {
            if (this is HotTagSection) {
                this.hotTags = hotTagList
            }

            if (this is HistorySection) {
                this.historyItems = historyList
            }

            if (this is SourceGroupSection) {
                this.listener = listener2
                this.loadMoreListener = recommendListener
                this.keyword = this@SearchAdapter.keyword
            }

            if (this is CategoryRecommendHolder) {
                this.extraTracker = listener2
                this.viewModel = themeFilter
            }
        }

        super.onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // Every item must be a SourceGroup; its type is used directly as the view type.
        return (items[position] as SourceGroup).type
    }

    /**
     * This is a no-op until a rebuild with non-empty history replaces it.
     */
    var hideHistory: () -> Unit = {
    }

    /**
     * 刷新列表数据
     * @param hotTags 搜索中HOT TAG 列表
     * @param history 搜索历史记录
     * @param searchKeyword 传给各分类版块的搜索关键字
     */
    fun rebuildItems(tabSource: LinkedHashMap<SourceType, MutableList<SourceBrief>>?,
                     searchList: List<SourceBrief>?,
                     keyword: String?,
                     hotTags: List<*>?,
                     history: ArrayList<String>? = null,
                     searchKeyword: String? = null,
                     recommendList: List<CategoryRecommend>?) {
        val adapterDataList = items
        // items is cleared in place, so it must be a mutable list.
        adapterDataList.clear()

        // The reset stops a rebuild that has a keyword or no hot tags from keeping old tags.
        // historyList is not reset here.
        hotTagList = null
        this.keyword = searchKeyword

        // A non-empty keyword gives a single SEARCH_EMPTY row in place of history and hot tags. A
        // null or "" keyword shows history and hot tags.
        if (keyword ?.isNotEmpty() == true) {
            adapterDataList.add(SourceGroup(SourceType.SEARCH_EMPTY.toValue(), null))
        } else {

            if (!history.isNullOrEmpty()) {
                // Each history string becomes a HotTag whose key and alias are both that string.
                val historyList = history.map { item->
                    HotTag(item).apply {
                        this.key = item
                        this.alias = item
                    }
                }.toMutableList()
                this.historyList = historyList

                adapterDataList.add(SourceGroup(SourceType.SEARCH_HISTORY.toValue(), null))

                // 隐藏历史记录时按不带历史记录的参数重建列表
                hideHistory = { rebuildItems(tabSource, searchList, keyword, hotTags, searchKeyword = searchKeyword, recommendList = recommendList) }
            }

            // Any non-null list adds the row, including an empty one.
            hotTags ?. run {
                hotTagList = hotTags

                adapterDataList.add(SourceGroup(SourceType.SEARCH_HOT_TAG.toValue(), null))
            }
        }

        tabSource ?.run {
            // Tab groups always come after the history and hot-tag rows.
            adapterDataList.addAll(SourceGroup.fromMap(this))
        }

        // A title row comes first, then one row per recommendation carrying its resourceList and
        // the recommendation object.
        if (!recommendList.isNullOrEmpty()) {
            adapterDataList.add(SourceGroup(SourceType.SEARCH_RECOMMEND_TITLE.toValue(), null))
            recommendList.forEach {
                adapterDataList.add(SourceGroup(SourceType.SEARCH_CATEGORY_RECOMMEND.toValue(), it.resourceList, it))
            }
        }

        notifyDataSetChanged()
    }
}

/*
 * Pages more results into a SourceGroupSection's list as it is scrolled near the end. The
 * section's expanded field is the in-flight flag: it is set before a SearchTypeLoader is launched
 * on the view model's scope with Dispatchers.IO. The onLoaded callback clears it, then either
 * appends the page to the adapter captured at request time and advances page, or sets hasMore
 * false when the page is empty.
 */
package app.iconpack.ui

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dispatch2.ItemUnlockListener
import app.ui2.SearchTypeLoader
import app.viewmodel.SourceListViewModel as SourceViewModel
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListLoadMoreListener(
    val layoutManager: LinearLayoutManager,
    val holder: SourceGroupSection
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
        val section = holder
        if (section.expanded) return
        if (totalItemCount > lastVisiblePos + 2) return
        // A section holding fewer than 20 items never pages; with 25 items, loading waits until
        // lastVisiblePos reaches 23.
        if (section.listSize < 20) return
        val unlockListener: ItemUnlockListener = section.loadMoreListener ?: return
        if (!section.hasMore || section.expanded) return

        section.expanded = true
        val sectionAdapter = section.adapter
        val nextPage = section.page + 1
        // expanded is reset before leaving without a keyword, since no callback would ever clear
        // it.
        val key = section.keyword ?: run { section.expanded = false; return }

        // 加载完成回调：更新列表、页码并通知适配器
        val onLoaded: (SourceGroup) -> Unit = { result: SourceGroup ->
            holder.expanded = false
            val newList = result.list
            if (newList.isNullOrEmpty()) {
                holder.hasMore = false
            } else {
                sectionAdapter?.let { adapter ->
                    val startPos = adapter.itemCount
                    adapter.addAll(newList)
                    holder.page++
                    adapter.notifyItemRangeInserted(startPos, newList.size)
                }
            }
        }

        // 在 IO 调度器上加载下一页
        val viewModel = unlockListener.delegate as SourceViewModel
        val fs = SearchTypeLoader(viewModel, key, nextPage, section.groupType, onLoaded)
        viewModel.viewModelScope.launch(Dispatchers.IO, block = fs)
    }

}

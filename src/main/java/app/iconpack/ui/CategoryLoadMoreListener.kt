/*
 * Fetches the next page of a category row when its horizontal list is scrolled near the end.
 * Paging state lives on the CategoryRecommendHolder. loading is set before a FetchListLambda is
 * launched. The onLoaded callback clears loading, then either appends the page and advances page,
 * or sets hasMore false when the result is empty.
 */
package app.iconpack.ui

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.FetchListLambda
import app.ui2.FragmentHost
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 分类子 RecyclerView 滚动到末尾时触发加载更多。
 */
class CategoryLoadMoreListener(
    val layoutManager: LinearLayoutManager,
    val holder: CategoryRecommendHolder
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val state = holder
        // Loading waits until the last visible item is within two of the end: with 12 items,
        // lastVisible must reach 10. Rows bound with fewer than 10 items never page.
        if (state.loading || total > lastVisible + 2 || state.totalCount < 10) return
        val key = state.key ?: return
        val listenerAdapter = state.viewModel ?: return
        if (!state.hasMore || state.loading) return
        state.loading = true
        val type = state.type
        val nextPage = state.page + 1
        val onLoaded: (SourceGroup) -> Unit = onLoaded@{ group ->
            // The holder may have been rebound to another group while this page was loading.
            if (holder.key != key) return@onLoaded
            holder.loading = false
            val newList = group.list
            if (newList.isNullOrEmpty()) {
                holder.hasMore = false
            } else {
                holder.adapter?.let { adapter ->
                    val startPos = adapter.itemCount
                    adapter.addAll(newList)
                    // page advances only when items were actually appended, so with no adapter the
                    // same page is requested again on the next scroll.
                    holder.page++
                    adapter.notifyItemRangeInserted(startPos, newList.size)
                }
            }
        }
        val fragment = listenerAdapter.target as FragmentHost
        val fetchList = FetchListLambda(fragment, key, nextPage, type, onLoaded)
        // Runs in the fragment's lifecycle scope on Dispatchers.IO, so it is cancelled when the
        // fragment is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.IO, block = fetchList)
    }

}

package app.ui2

import app.data.LoadSuccess
import app.viewmodel.SourceListViewModel
import com.live.wallpaper.theme.background.launcher.free.model.SearchList
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads page [page] of the hits of [keyword] in type [type] and hands them, as a SourceGroup, to [callback] on the main thread (empty when the load fails). */
class SearchTypeLoader(
    private val viewModel: SourceListViewModel,
    private val keyword: String,
    private val page: Int,
    private val type: Int,
    private val callback: (SourceGroup) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val result = viewModel.search(keyword, page, listOf(type))
        val list = if (result is LoadSuccess) (result.data as SearchList).typeList?.get(type.toString()) else null
        withContext(Dispatchers.Main) { callback(SourceGroup(type, list)) }
    }
}

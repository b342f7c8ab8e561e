/*
 * Searches one source type for a keyword and page, merges the hits with stored source records, and
 * appends them to typeMap under the type's string key. It then reports the list and an error flag
 * on the main thread.
 */
package app.ui2

import app.callback.LoadCallback
import app.data.LoadSuccess
import app.user.AppUtils
import app.viewmodel.SourceListViewModel
import com.live.wallpaper.theme.background.launcher.free.model.SearchList
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchFragment.loadSearchType(
    keyword: String,
    page: Int,
    type: Int,
    callback: LoadCallback
) {
    // A viewModel that is not a SourceListViewModel gives a null result, which reaches the
    // callback as an error with a null list.
    val result = (viewModel as? SourceListViewModel)?.search(keyword, page, listOf(type))
    val subList = Ref.ObjectRef<List<SourceBrief>>()

    if (result is LoadSuccess) {
        val key = type.toString()
        // For example, type 3 reads typeList["3"]; a missing entry gives an empty list.
        subList.element = (result.data as SearchList).typeList?.get(key) ?: emptyList()

        // 从数据库读取记录
        val db = AppUtils.getDatabase().sourceRecordDao()
        val historyList = db.runWithTransaction()

        mergeSearchResults(subList.element, historyList)

        // 将这个列表缓存到类型缓存中
        val map = typeMap
        // The hits are appended, not replaced, so page 2 adds to page 1's cached list; with a null
        // typeMap nothing is cached.
        val typeList = map?.get(key) ?: ArrayList()
        typeList.addAll(subList.element)
        map?.put(key, typeList)
    }

    withContext(Dispatchers.Main) {
        callback(subList.element, result !is LoadSuccess)
    }
}

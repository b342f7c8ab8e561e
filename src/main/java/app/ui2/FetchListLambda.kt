/*
 * Fetches one page for a key and type, merges a successful page with the stored records, and
 * always hands the callback a SourceGroup on the main thread.
 */
package app.ui2

import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import app.data.LoadSuccess
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase as AppDatabase
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.viewmodel.SourceListViewModel

/**
 * Loads a page through the host's list view model, hands it to the host together with the
 * stored list, then continues on the main thread.
 */
class FetchListLambda(
    val host: FragmentHost,
    val key: String,
    val page: Int,
    val type: Int,
    val callback: (SourceGroup) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val listViewModel = host.viewModel as? SourceListViewModel
        // Without a SourceListViewModel the result stays null and the merge is skipped; each
        // request asks for 10 items.
        val res = if (listViewModel == null) {
            null
        } else {
            listViewModel.loadPage(key, page, type, 10)
        }

        // Holds the page items only after a LoadSuccess; any other result leaves it null, and the
        // callback then receives SourceGroup(type, null).
        val ref = Ref.ObjectRef<Any?>()
        if (res is LoadSuccess) {
            ref.element = res.items
            val stored = AppDatabase.getInstance().sourceRecordDao().runWithTransaction()
            @Suppress("UNCHECKED_CAST")
            host.mergeSearchResults(ref.element as List<SourceBrief>, stored)
        }

        withContext(Dispatchers.Main) { callback(SourceGroup(type, ref.element as List<SourceBrief>?)) }
    }
}

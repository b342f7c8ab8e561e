/*
 * Loads hot tags through the fragment's view model on the calling dispatcher. On failure, or when
 * the view model is not a SourceListViewModel, it passes the state (possibly null) to
 * ApplySearchCoroutine on the main thread. On success it stores the tags and filtered categories,
 * merges each category's resources with the downloaded records, shuffles the tags, and finishes on
 * the main thread through HotTagApplySuspendLambda.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity
import com.live.wallpaper.theme.background.launcher.free.model.HotTagList
import app.user.AppUtils
import app.data.LoadSuccess
import app.viewmodel.SourceListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

internal class HotTagLoadSuspendLambda(
    private val fragment: FragmentHost,
    private val context: FragmentActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val loadState2 = (fragment.viewModel as? SourceListViewModel)?.loadHotTags()
        if (loadState2 !is LoadSuccess) {
            withContext(Dispatchers.Main) { ApplySearchCoroutine(fragment, loadState2, null).invokeSuspend(Unit) }
            return
        }
        val hotTagList = loadState2.payload as HotTagList
        fragment.hotTags = hotTagList.list
        fragment.categoryRecommends = fragment.filterCategories(hotTagList.categories)
        val downloadedList = AppUtils.getDatabase().sourceRecordDao().runWithTransaction()
        fragment.categoryRecommends?.forEach {
            fragment.mergeSearchResults(it.resourceList, downloadedList)
        }
        // toMutableList makes a new list, so the shuffle doesn't reorder the list held by
        // hotTagList.
        fragment.hotTags = fragment.hotTags?.toMutableList()?.also {
            Collections.shuffle(it)
        }
        withContext(Dispatchers.Main, HotTagApplySuspendLambda(fragment, context, loadState2))
    }
}

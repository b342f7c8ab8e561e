package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Passes the given list to collectControls unchanged.
 */
suspend fun DownloadControlFragment.loadList(arrayList: ArrayList<String>) {
    collectControlsInternal(arrayList)
}

/** FragmentClickListener's load: [loadList] of the picked keys, in the scope it is launched in. */
class LoadListCoroutine(private val fragment: DownloadControlFragment, private val keys: ArrayList<String>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = fragment.loadList(keys)
}

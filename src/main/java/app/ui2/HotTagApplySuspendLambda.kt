package app.ui2

import androidx.fragment.app.FragmentActivity
import app.data.LoadState2
import kotlinx.coroutines.CoroutineScope

/** On the main thread, once the hot tags are in: shows them with the recent keys and the recommended categories. */
internal class HotTagApplySuspendLambda(
    private val fragment: FragmentHost,
    private val context: FragmentActivity,
    private val loadState: LoadState2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (fragment.view != null) fragment.loadSearchKeys(context, loadState)
    }
}

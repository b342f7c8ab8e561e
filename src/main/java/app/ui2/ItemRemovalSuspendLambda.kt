package app.ui2

import kotlinx.coroutines.CoroutineScope

/**
 * Saves the given list, null entries included, through the fragment on whatever dispatcher
 * launches it.
 */
internal class ItemRemovalSuspendLambda(
    private val iconDiyFragment: IconDiyFragment,
    private val items: List<DiyItem?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        iconDiyFragment.saveIconPackList(items)
    }
}

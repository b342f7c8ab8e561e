package app.ui2

import app.iconpack.model.IconItem as DiyItem
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the given list through the fragment on whatever dispatcher
 * launches it.
 */
internal class ItemRemovalSuspendLambda(
    private val iconDiyFragment: IconDiyFragment,
    private val items: List<DiyItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        iconDiyFragment.saveIconPackList(items)
    }
}

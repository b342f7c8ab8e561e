package app.widgets

import androidx.fragment.app.FragmentActivity
import app.ui.base.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A screen that shows widget rows (smallest version: what ActionDispatcher kind 6 reads). */
class WidgetHost(val activity: FragmentActivity)

/**
 * The work ActionDispatcher kind 6 starts off the main thread for one row of a [WidgetHost]; when
 * it is done the row is laid out again on the main thread.
 */
class WidgetHostTask(val host: WidgetHost, val holder: BaseViewHolder, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { holder.getItemView()?.requestLayout() }
    }
}

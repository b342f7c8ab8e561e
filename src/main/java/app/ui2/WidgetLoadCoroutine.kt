package app.ui2

import app.coroutine.SuspendJob
import kotlin.coroutines.Continuation

/** Reads the theme's widgets for the widgets tab (off the main thread); the tab follows them. */
class WidgetLoadCoroutine(private val fragment: WidgetListFragment2, continuation: Continuation<*>?) : SuspendJob {
    override suspend fun execute() = fragment.model.loadWidgetItems(fragment.key)
}

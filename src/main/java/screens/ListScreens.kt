package screens

import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

/*
 * The list pages of another version that DispatchFunction kinds 24 to 28 update (nothing in this
 * version shows them): their views, adapters and the tasks that hand a loaded list on.
 */

/** A list page's views: loading spinner, empty view and list. */
class ListViews(val loading: View, val empty: View, val rvTheme: View)

/** A simple list page's views: progress, list and empty text. */
class SimpleListViews(val progress: View, val recycler: View, val emptyText: View)

fun interface DataLoadListener {
    fun onDataLoaded(count: Int)
}

fun interface ListDataAdapter {
    fun setData(list: List<*>)
}

class ThemeListFragment : Fragment() {
    lateinit var views: ListViews
    lateinit var listAdapter: ListDataAdapter
    var dataLoadListener: DataLoadListener? = null

    fun binding(): ListViews = views

    fun adapter(): ListDataAdapter = listAdapter
}

class LoadStateFragment : Fragment() {
    lateinit var binding: ListViews
}

class SimpleListFragment : Fragment() {
    lateinit var binding: SimpleListViews
    var items: List<*> = emptyList<Any?>()
}

class AsyncListFragment : Fragment() {
    var items: List<*> = emptyList<Any?>()
}

class CountFragment : Fragment()

/** Hands the loaded list to the page (DispatchFunction kind 24). */
class AsyncListTask(val target: AsyncListFragment, val list: List<*>, val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.items = list
    }
}

/** Hands a non-empty list to the page (DispatchFunction kind 26). */
class SimpleListTask(val target: SimpleListFragment, val list: List<*>, val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.items = list
    }
}

package app.ui2

import android.app.Activity
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * The search results of one type (SearchSourceListActivity): a [ListFragment] whose row clicks
 * WrapperHolder reports with the search's origin ([fromRecommend]). Smallest version: the members
 * the row click reads; the search screen's owner fills it.
 */
open class SearchSourceListFragment : ListFragment() {
    @JvmField
    var fromRecommend = false

    private val results = SearchResults()

    fun sourceAdapter(): SearchResults = results

    fun openDetail(activity: Activity, brief: SourceBrief, type: SourceType, position: Int) =
        openItem(activity, brief, type, position)

    /** The result rows: the list being shown and the one about to be shown. */
    class SearchResults {
        val differ = Differ()

        fun getItem(position: Int): SourceBrief? = (differ.pendingList ?: differ.currentList)?.items?.getOrNull(position)
    }

    class Differ {
        var pendingList: Page? = null
        var currentList: Page? = null
    }

    class Page(val items: List<SourceBrief>)
}

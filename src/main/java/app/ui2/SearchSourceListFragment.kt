package app.ui2

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.data.LoadState2
import app.model.SourceType
import app.viewmodel.SearchSourceViewModel
import app.viewmodel.SearchViewModelFactory
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * The search results of one type (SearchSourceListActivity; arguments list_type, search_key or
 * list_key, search_from): a [ListFragment] of the keyword's hits, a page at a time from
 * SearchSourceViewModel (or of the recommended category's items), whose row clicks WrapperHolder
 * reports with the search's origin ([fromRecommend]).
 */
open class SearchSourceListFragment : ListFragment() {
    @JvmField
    var fromRecommend = false

    /** The keyword whose hits are listed; null for a recommended category's list. */
    var keyword: String? = null
    private var searchModel: SearchSourceViewModel? = null

    /** The rows shown now: the list's cards. */
    fun sourceAdapter(): SearchResults = SearchResults().also { it.differ.currentList = Page(adapter.items.filterIsInstance<SourceBrief>()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        keyword = requireArguments().getString("search_key")
        fromRecommend = requireArguments().getString("search_from") == "search_recommend"
        super.onCreate(savedInstanceState)
        keyword?.let { searchModel = ViewModelProvider(this, SearchViewModelFactory(requireActivity().application, listType, it))[SearchSourceViewModel::class.java] }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.itemClickListener = WrapperHolder(this, 0)::onItemClick
    }

    override fun hasSource(): Boolean = keyword != null || super.hasSource()

    override suspend fun loadPage(page: Int): LoadState2 = searchModel?.getSourceList(page) ?: super.loadPage(page)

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

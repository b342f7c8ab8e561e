package app.ui2

import app.ui.dispatch2.ItemUnlockListener
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.LoadState2
import app.data.LoadSuccess
import app.iconpack.ui.ItemHolderFactory
import app.model.SourceType
import app.viewmodel.SourceListViewModel
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView
import kotlinx.coroutines.launch
import viewmodel.ThemeInstallViewModel

/**
 * One category's list page of a category pager (arguments list_key, list_type, list_position,
 * free_use): the cards of the category, a page at a time from the content server, the next page
 * loaded when the list is scrolled near its end; the no-data view, whose button retries, when the
 * first page can't be had. A card click opens the item as SourceBaseFragment routes it.
 */
open class ListFragment : SourceBaseFragment() {
    lateinit var listType: SourceType
    var categoryKey: String? = null
    var embedded = false
    lateinit var viewModel: SourceListViewModel
    lateinit var adapter: ItemHolderFactory
    lateinit var recyclerView: RecyclerView
    lateinit var loadingView: ProgressBar
    lateinit var emptyView: ListNoDataView

    /** The last page loaded (0 before the first). */
    var page = 0
        private set
    private var hasMore = true
    private var loading = false

    fun pagingAdapter(): ItemHolderFactory = adapter

    override fun isResultTrackingEnabled(): Boolean = !embedded

    override fun onApplySuccess(position: Int) {
        adapter.notifyItemChanged(position)
    }

    /** ClickRouter kinds 2 and 3 (another version's apply button; this version's lists have none). */
    fun installViewModel(): Any = model

    fun onApplyClick() = Unit

    /** Opens a card's item; a big-theme list opens each item as its own type. */
    fun openItem(activity: Activity, brief: SourceBrief, type: SourceType, position: Int) {
        handleCardClick(activity, brief, type, position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = requireArguments()
        listType = SourceType.valueOf(args.getString("list_type") ?: SourceType.THEME.name)
        categoryKey = args.getString("list_key")
        model = ViewModelProvider(this)[ThemeInstallViewModel::class.java]
        viewModel = ViewModelProvider(this)[SourceListViewModel::class.java]
        adapter = ItemHolderFactory(listType, 1)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_source_list, container, false)
        recyclerView = ViewCompat.requireViewById<RecyclerView>(view, R.id.rv_theme)
        loadingView = ViewCompat.requireViewById<ProgressBar>(view, R.id.loading)
        emptyView = ViewCompat.requireViewById<ListNoDataView>(view, R.id.empty)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), if (MainActivity.threeColumnList) 3 else 2)
        recyclerView.adapter = adapter
        adapter.itemClickListener = ItemUnlockListener(this, 10)::onItemClick
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val last = (rv.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                if (last >= adapter.itemCount - PRELOAD) loadNextPage()
            }
        })
        emptyView.setButtonOnClickListener { loadNextPage() }
        if (page == 0) loadNextPage()
    }

    /** Loads the page after the last one, unless one is loading or the category has no more. */
    fun loadNextPage() {
        if (!hasSource() || loading || !hasMore) return
        loading = true
        if (page == 0) {
            loadingView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val result = loadPage(page + 1)
            loading = false
            loadingView.visibility = View.GONE
            if (result is LoadSuccess) {
                @Suppress("UNCHECKED_CAST")
                val briefs = result.items as List<SourceBrief>
                page++
                hasMore = briefs.size >= PAGE_SIZE
                briefs.forEachIndexed { i, brief ->
                    brief.localType = listType
                    brief.localPage = page
                    brief.localIndexInPage = i
                }
                adapter.setItems(adapter.items + briefs)
            }
            val empty = adapter.items.isEmpty()
            emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
        }
    }

    /** Whether the list has a source of pages: its category (a search list's keyword too). */
    open fun hasSource(): Boolean = categoryKey != null

    /** Page [page] (from 1) of the list: LoadSuccess with its SourceBriefs. */
    open suspend fun loadPage(page: Int): LoadState2 = viewModel.loadPage(categoryKey!!, page, listType.value, PAGE_SIZE)

    companion object {
        const val PAGE_SIZE = 10
        /** The next page loads when fewer than this many cards are left below the last shown. */
        const val PRELOAD = 3
    }
}

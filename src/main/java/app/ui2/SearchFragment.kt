package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ads.revenue.EventReporter
import app.data.LoadState2
import app.data.LoadSuccess
import app.iconpack.ui.SearchAdapter
import app.model.SourceType
import app.ui.dispatch2.ItemUnlockListener
import app.util2.ListenerAdapter
import app.viewmodel.SourceListViewModel
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardAdUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.model.CategoryRecommend
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.ThemeInstallViewModel

/**
 * The search screen: a keyword field over one list. Before a search the list shows the recent keys
 * (PREF_KEY_SEARCH_KEY), the hot tags (shuffled) and the recommended categories; a search lists the
 * hits by type, one section each, that loads more as it is scrolled. A keyword that names a home
 * tab opens that tab instead; a tapped hit opens its item's screen.
 */
abstract class SearchFragment : SourceBaseFragment() {
    lateinit var binding: SearchContentBinding
    lateinit var viewModel: SourceListViewModel
    lateinit var searchAdapter: SearchAdapter

    var hotTags: List<*>? = null
    var categoryRecommends: List<CategoryRecommend>? = null
    val recommends: List<CategoryRecommend>? get() = categoryRecommends

    /** The hits of the current search by type id, pages appended as they load. */
    var typeMap: HashMap<String, MutableList<SourceBrief>>? = HashMap()
    /** The last search's hits by type, as its list shows them (another version's filter reads them). */
    @JvmField
    var params: LinkedHashMap<SourceType, MutableList<SourceBrief>>? = null
    var lastQuery = ""

    override fun isResultTrackingEnabled(): Boolean = true

    override fun onApplySuccess(position: Int) {
        searchAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        model = ViewModelProvider(this)[ThemeInstallViewModel::class.java]
        viewModel = ViewModelProvider(this)[SourceListViewModel::class.java]
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchContentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchAdapter = SearchAdapter(WrapperHolder(this, 0))
        searchAdapter.recommendListener = ItemUnlockListener(viewModel, 0)
        searchAdapter.themeFilter = ListenerAdapter(this, 0)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = searchAdapter
        binding.backView.setOnClickListener(TextClickHandler(this, 0))
        binding.clearView.setOnClickListener(TextClickHandler(this, 1))
        binding.searchView.setOnClickListener(TextClickHandler(this, 2))
        binding.editText.setOnEditorActionListener(SearchSubmitListener(this))
        binding.empty.setButtonOnClickListener { loadDefaultContent() }
        loadDefaultContent()
    }

    /** Loads the hot tags and recommended categories, then shows them with the recent keys. */
    fun loadDefaultContent() {
        val activity = activity ?: return
        binding.loading.visibility = View.VISIBLE
        binding.empty.visibility = View.GONE
        lifecycleScope.launch(Dispatchers.IO, block = HotTagLoadSuspendLambda(this as FragmentHost, activity))
    }

    /** Shows the recent keys, hot tags and recommended categories in place of search hits. */
    fun showDefaultContent() {
        val activity = activity ?: return
        lifecycleScope.launch { loadSearchKeys(activity, LoadSuccess(hotTags)) }
    }

    /** The keyword as typed in the field: blank shows the default content, anything else is searched. */
    fun submitQuery(text: String) {
        if (text.isBlank()) showDefaultContent() else search(text)
    }

    /**
     * Searches [query] in every type: the key goes first into the recent keys, each type's first page
     * is fetched, and the list shows one section per type that has hits (or the no-result row and the
     * recommended categories). A keyword that names a home tab opens that tab.
     */
    fun search(query: String) {
        val activity = activity ?: return
        val keyword = query.trim()
        if (keyword.isEmpty()) return
        lastQuery = keyword
        if (binding.editText.text.toString() != keyword) {
            binding.editText.setText(keyword)
            binding.editText.setSelection(keyword.length)
        }
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.editText.windowToken, 0)
        saveSearchKey(activity, keyword)
        EventReporter.logEvent(Bundle().apply { putString("key", keyword) }, "A_SearchA_Search")
        val category = SearchCategory.of(keyword)
        if (category != null) {
            lifecycleScope.launch { openCategory(Pair2(keyword, category), this@SearchFragment, activity) }
            return
        }
        binding.editText.isEnabled = false
        binding.loading.visibility = View.VISIBLE
        binding.empty.visibility = View.GONE
        typeMap = HashMap()
        lifecycleScope.launch(Dispatchers.IO) {
            val sections = LinkedHashMap<SourceType, MutableList<SourceBrief>>()
            var failed = false
            for (type in SEARCH_TYPES) {
                loadSearchType(keyword, 1, type.value) { list, error ->
                    if (error) failed = true
                    @Suppress("UNCHECKED_CAST")
                    if (!list.isNullOrEmpty()) sections[type] = (list as List<SourceBrief>).toMutableList()
                }
            }
            withContext(Dispatchers.Main) {
                if (view == null || keyword != lastQuery) return@withContext
                binding.editText.isEnabled = true
                params = sections
                if (sections.isEmpty()) {
                    searchAdapter.rebuildItems(null, null, keyword, null, null, keyword, recommends)
                } else {
                    searchAdapter.rebuildItems(sections, null, null, null, null, keyword, null)
                }
                applyLoadState(if (failed && sections.isEmpty()) null else LoadSuccess(sections))
            }
        }
    }

    /** Hides the progress; a failed load with nothing on the list shows the no-data view (tap to retry). */
    fun applyLoadState(state: LoadState2?) {
        if (view == null) return
        binding.loading.visibility = View.GONE
        val empty = state !is LoadSuccess && searchAdapter.items.isEmpty()
        binding.empty.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /** The recommended categories that have resources to show. */
    fun filterCategories(categories: List<CategoryRecommend>?): List<CategoryRecommend>? =
        categories?.filter { !it.resourceList.isNullOrEmpty() && SourceType.fromValue(it.type) != SourceType.NO_VALUE }

    /** Marks the resources of [list] that a rewarded ad unlocked ([records]: the rewardad_unlock_status rows). */
    fun mergeSearchResults(list: List<SourceBrief>?, records: Any?) {
        val unlocked = (records as? List<*>)?.filterIsInstance<RewardAdUnlockStatusEntity>()?.associateBy { it.key } ?: return
        list?.forEach { brief -> unlocked[brief.key]?.let { brief.isAdLocked = it.isAdLocked } }
    }

    fun goBack() {
        activity?.finish()
    }

    private fun saveSearchKey(context: Context, keyword: String) {
        val prefs = context.applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
        val stored = keyword.replace(",", " ")
        val keys = prefs.getString("PREF_KEY_SEARCH_KEY", "").orEmpty().split(",").filter { it.isNotEmpty() && it != stored }
        prefs.edit().putString("PREF_KEY_SEARCH_KEY", (listOf(stored) + keys).take(MAX_KEYS).joinToString(",")).apply()
    }

    companion object {
        /** The types searched, in the order their sections show. */
        val SEARCH_TYPES = listOf(SourceType.THEME, SourceType.ICON, SourceType.WIDGET, SourceType.STILL_WALLPAPER, SourceType.LIVE_WALLPAPER, SourceType.CONTROL)

        /** Recent keys kept. */
        const val MAX_KEYS = 10

        /** A failed load of the hot tags: the recent keys show alone. */
        @JvmStatic
        fun applySearchItem(host: SearchFragment, item: LoadState2?) {
            host.hotTags = null
            host.categoryRecommends = null
            val activity = host.activity ?: return
            host.lifecycleScope.launch { host.loadSearchKeys(activity, item ?: app.data.LoadEmpty(null)) }
        }
    }
}

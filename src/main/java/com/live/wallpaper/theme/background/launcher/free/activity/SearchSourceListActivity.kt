package com.live.wallpaper.theme.background.launcher.free.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import app.clicks.DispatchClickListener
import app.model.SourceType
import app.ui2.SearchSourceListFragment
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * All search results of one type (extras EXTRA_TYPE, EXTRA_KEY or EXTRA_CATEGORY_KEY, EXTRA_TITLE,
 * EXTRA_FROM), opened from a search section's "more".
 */
class SearchSourceListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_source_list)
        val type = SourceType.fromValue(intent.getIntExtra("EXTRA_TYPE", SourceType.NO_VALUE.value))
        ActivityCompat.requireViewById<Toolbar>(this, R.id.toolbar).apply {
            // A recommended category's list is titled with its name, a keyword's hits with their type.
            title = intent.getStringExtra("EXTRA_TITLE") ?: SourceType.getTitle(type.value, context)
            setNavigationOnClickListener(DispatchClickListener(this@SearchSourceListActivity, 2))
        }
        if (savedInstanceState == null) {
            val fragment = SearchSourceListFragment()
            fragment.arguments = bundleOf(
                "list_type" to type.name,
                "list_key" to intent.getStringExtra("EXTRA_CATEGORY_KEY"),
                "search_key" to intent.getStringExtra("EXTRA_KEY"),
                "search_from" to intent.getStringExtra("EXTRA_FROM"),
            )
            supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        }
    }
}

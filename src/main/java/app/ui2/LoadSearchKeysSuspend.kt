/*
 * Reads the stored comma-separated search keys and rebuilds the search adapter with hot tags,
 * those keys and recommendations, then applies the given load state.
 */
package app.ui2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.iconpack.ui.SearchAdapter
import app.data.LoadState2

internal suspend fun SearchFragment.loadSearchKeys(activity: FragmentActivity, loadState: LoadState2) {
    val adapter = searchAdapter
    val hotData = hotTags
    val recData = recommends
    val appContext = activity.applicationContext
    val value = appContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
        .getString("PREF_KEY_SEARCH_KEY", "")
    // A missing or empty value gives an empty list, and "a,b" gives ["a", "b"].
    val recKeys: ArrayList<String> = if (value.isNullOrEmpty()) ArrayList<String>() else ArrayList<String>(value.split(","))
    adapter.rebuildItems(
        null,
        null,
        null,
        hotData,
        recKeys,
        null,
        recData
    )
    applyLoadState(loadState)
}

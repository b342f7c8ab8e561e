/*
 * Holds the search screen's views, looked up once right after inflating, so SearchFragment reaches
 * them as fields. inflate is the only shown way to build one.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView

/** The views of R.layout.fragment_search: the search bar (back, input, clear, search) and the result list. */
class SearchContentBinding(
    val root: View,
    val backView: ImageView,
    val editText: EditText,
    val clearView: ImageView,
    val searchView: TextView,
    val recyclerView: RecyclerView,
    val loading: ProgressBar,
    val empty: ListNoDataView,
) {
    /**
     * These getters return the same views as the constructor properties.
     */
    fun searchInput(): EditText = editText
    fun emptyView(): ListNoDataView = empty
    fun resultList(): RecyclerView = recyclerView
    fun progressBar(): ProgressBar = loading

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SearchContentBinding {
            // attachToRoot is false: onCreateView returns root and the framework adds it, while
            // the parent still supplies the layout params.
            val root = inflater.inflate(R.layout.fragment_search, parent, false)
            // requireViewById throws IllegalArgumentException for any id missing from the layout,
            // so a mismatch fails at inflate rather than later as a null.
            return SearchContentBinding(
                root,
                ViewCompat.requireViewById(root, R.id.iv_back),
                ViewCompat.requireViewById(root, R.id.et_search),
                ViewCompat.requireViewById(root, R.id.iv_clear),
                ViewCompat.requireViewById(root, R.id.tv_search),
                ViewCompat.requireViewById(root, R.id.rv_search),
                ViewCompat.requireViewById(root, R.id.loading),
                ViewCompat.requireViewById(root, R.id.empty),
            )
        }
    }
}

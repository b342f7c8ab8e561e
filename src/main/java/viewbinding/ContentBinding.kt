package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView

/** The views of R.layout.fragment_bill_list: a grid of cards, its no-data view, a progress and the delete button of the edit mode. */
class ContentBinding(
    val rootView: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val noDataView: ListNoDataView,
    @JvmField val progressBar: ProgressBar,
    val actionButton: TextView,
) {
    // The names the download tabs' empty state (ShowEmptyStateLambda2) uses.
    val loading: ProgressBar get() = progressBar
    val empty: ListNoDataView get() = noDataView

    /** The delete button, as ControllerDispatcher's list taps name it. */
    val confirmButton: TextView get() = actionButton

    /** The delete button, as ItemUnlockListener's list taps name it. */
    val deleteButton: TextView get() = actionButton

    // The names the download tabs (DiyDownloadFragment, DownloadControlFragment) use for these views.
    val delete: TextView get() = actionButton
    fun delete(): TextView = actionButton
    fun recycler(): RecyclerView = recyclerView
    fun noData(): ListNoDataView = noDataView
    val listNoData: ListNoDataView get() = noDataView
    fun progress(): ProgressBar = progressBar

    companion object {
        fun inflate(inflater: LayoutInflater): ContentBinding {
            val root = inflater.inflate(R.layout.fragment_bill_list, null, false)
            return ContentBinding(
                root,
                ViewCompat.requireViewById(root, R.id.recyclerView),
                ViewCompat.requireViewById(root, R.id.noDataView),
                ViewCompat.requireViewById(root, R.id.progressBar),
                ViewCompat.requireViewById(root, R.id.actionButton),
            )
        }
    }
}

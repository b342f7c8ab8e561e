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
    val recyclerView: RecyclerView,
    val noDataView: ListNoDataView,
    val progressBar: ProgressBar,
    val actionButton: TextView,
) {
    /** The delete button, as ControllerDispatcher's list taps name it. */
    val confirmButton: TextView get() = actionButton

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

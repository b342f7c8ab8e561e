package app.ui2

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ads.getAdBannerHelper
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/** The downloaded control centers were read: they are listed. */
fun DownloadControlFragment.showList(items: List<SourceBrief>) {
    adapter.setItems(items)
    binding.progressBar.visibility = View.GONE
    binding.noDataView.visibility = View.GONE
    binding.recyclerView.visibility = View.VISIBLE
    host?.invoke(true)
}

/** No control center is downloaded (left): the empty state shows. */
fun DownloadControlFragment.showEmptyState() {
    adapter.setItems(emptyList())
    binding.progressBar.visibility = View.GONE
    binding.recyclerView.visibility = View.GONE
    binding.noDataView.visibility = View.VISIBLE
    host?.invoke(false)
}

/**
 * The control-center tab's buttons, by [kind]: 0 (the empty state's) closes the downloads, back to
 * the screen with the control centers to get; 1 (delete) asks to confirm, 2 then deletes the picked
 * ones and lists the rest.
 */
class DownloadControlClickListener(private val fragment: DownloadControlFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.activity?.let {
                getAdBannerHelper()
                it.finish()
            }
            1 -> fragment.showConfirmDialog(DownloadControlClickListener(fragment, 2))
            else -> fragment.getSelectedKeys()?.let { keys ->
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.binding.recyclerView.visibility = View.GONE
                fragment.viewLifecycleOwner.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                    fragment.collectControlsInternal(keys)
                }
            }
        }
    }
}

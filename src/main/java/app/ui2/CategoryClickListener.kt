/*
 * Click handler for DiyDownloadFragment, whose behavior is chosen by type. Type 0 opens
 * TeldeRioPageActivity and finishes the current activity. Type 1 shows a confirm dialog with a
 * type-2 listener, and that listener runs the last branch.
 */
package app.ui2

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPageActivity
import app.ads.getAdBannerHelper
import download.DownloadTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryClickListener(
    owner: DiyDownloadFragment,
    clickType: Int
) : View.OnClickListener {
    val fragment = owner
    val type = clickType

    override fun onClick(view: View) {
        when (type) {
            0 -> fragment.activity?.let {
                getAdBannerHelper()
                it.startActivity(Intent(it, TeldeRioPageActivity::class.java))
                it.finish()
            }

            1 -> {
                fragment.showConfirmDialog(
                    CategoryClickListener(fragment, 2)
                )
            }

            else -> fragment.getSelectedStorageKeys()?.let {
                DownloadTracker.pendingKeys.removeAll(it.toSet())
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.binding.recyclerView.visibility = View.GONE
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.loadDiyItems(it)
                }
            }
        }
    }
}

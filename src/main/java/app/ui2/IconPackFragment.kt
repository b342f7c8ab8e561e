/*
 * Shows icon packs in a grid and starts their install or unlock, building on ThemeInstallFragment,
 * whose adapter, key, selection flags and install methods it uses. onCreateView finds the three
 * required views and stores them in a lateinit binding. setupContent and onViewCreated both read
 * that binding, so onCreateView must have run first. requestUnlock chooses between installing the
 * selected packs, installing one index, or starting the coin flow. launchItemMapping hands the
 * adapter's items, keyed by icon name, to a coroutine on the IO dispatcher.
 */
package app.ui2

import ads.revenue.EventReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.iconpack.ui.GridSpacingDecoration
import coins.CoinsTracker
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R
import com.mbridge.msdk.advanced.signal.BundleUtils as DimensionUtils
import app.iconpack.model.IconItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.PermissionUtils
import views.StorageCallback
import java.util.Collections

class IconPackFragment : ThemeInstallFragment() {

    lateinit var binding: StorageCallback

    override fun setupContent() {
        // These casts throw ClassCastException unless the binding's views are the ProgressBar and
        // TextView that onCreateView puts there.
        progressBar = binding.secondView as ProgressBar
        labelView = binding.firstView as TextView
    }

    suspend fun launchItemMapping(): Any? {
        // With no attached activity, nothing is collected and Unit is returned.
        val context = activity ?: return Unit
        // unmodifiableList wraps adapter.items without copying, so the map below is built from the
        // list's current contents.
        val items = Collections.unmodifiableList<Any?>(adapter.items)
        if (items != null) {
            // Every item must be an IconItem or the cast throws. Example: two items both named
            // icon_gmail leave a single entry, holding the later item.
            val map = items.associateBy { (it as IconItem).iconName }
            // The LinkedHashMap copy keeps list order; the collector runs on Dispatchers.IO, and
            // its result becomes this method's return value.
            return withContext(Dispatchers.IO, CollectCachedPathsCoroutine(LinkedHashMap(map), context, this@IconPackFragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        }
        return Unit
    }

    /**
     * Example: with neither isSelected nor isFree, i = 3 and retryCount 5 go to installTheme(3),
     * while retryCount 2 starts the coin flow.
     */
    fun requestUnlock(i: Int) {
        val activity = activity ?: return
        if (isSelected || isFree) {
            val items = adapter.getSelectedIconPacks()
            if (items.isEmpty()) {
                Toast.makeText(activity, R.string.apply_theme_failed, Toast.LENGTH_SHORT).show()
            } else {
                launchInstall(items)
            }
            // Logged after both outcomes, including the empty-selection failure.
            EventReporter.logEventName("${ThemeInstallFragment.logTag}_InstallAll")
        } else if (retryCount >= i) {
            // The permission check guards only the single-index install, not the install-all
            // branch above.
            if (!PermissionUtils.hasPermission(activity)) {
                Toast.makeText(activity, R.string.error_permission, Toast.LENGTH_LONG).show()
                return
            }
            installTheme(i)
        } else {
            CoinsTracker.start(activity, "icon_unlock_coin")
        }
    }

    companion object {
        @JvmField
        val iconNames: List<String> = listOf(
                "icon_amazon", "icon_gmail", "icon_google",
                "icon_health", "icon_books", "icon_calculator",
                "icon_calendar", "icon_camera", "icon_chrome",
                "icon_wallet", "icon_clock", "icon_contacts"
            )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_icon_pack_content, null as ViewGroup?, false)
        // Tracks the ID being checked, so the exception below names the first missing view.
        var i: Int
        val resourceName: String

        var tvLabel: TextView?
        var pbProgress: ProgressBar?
        var rvRv: RecyclerView?

        i = R.id.tvLabel
        tvLabel = j_2.l(i, view) as TextView?
        if (tvLabel != null) {
            i = R.id.pbProgress
            pbProgress = j_2.l(i, view) as ProgressBar?
            if (pbProgress != null) {
                i = R.id.rvRv
                rvRv = j_2.l(i, view) as RecyclerView?
                if (rvRv != null) {
                    // The root is cast to ConstraintLayout, and the label, progress bar and list
                    // go into the binding.
                    binding = StorageCallback(view as ConstraintLayout, tvLabel, pbProgress, rvRv, 2)
                    return view
                }
            }
        }
        resourceName = view.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return
        // With an empty key, the list is left without a layout manager or adapter.
        if (key.isEmpty()) return

        val spanCount = when {
            // Two columns when the large_layout resource is true; one when it is false or
            // resources is null.
            activity.resources?.getBoolean(R.bool.large_layout) ?: false -> 2
            else -> 1
        }
        (binding.recyclerView as RecyclerView).layoutManager = GridLayoutManager(activity, spanCount)

        // The float result is truncated toward zero before being used as the spacing.
        val offset = DimensionUtils.applyDimension(activity, 1, 4).toInt()
        val decoration = GridSpacingDecoration(offset, 0)
        (binding.recyclerView as RecyclerView).addItemDecoration(decoration)

        // Reads the inherited adapter once and attaches that same instance to the list.
        val adapter = adapter
        (binding.recyclerView as RecyclerView).adapter = adapter
    }

}

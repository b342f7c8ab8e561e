/*
 * Shows a dialog that lists apps in a RecyclerView. setupView inflates the layout and binds its
 * child views, and it throws if any of them is absent. onCreate then wires the close actions, the
 * list layout, the spacing and the adapter. A click on a row goes to a BridgeAdapter of kind 0,
 * which writes the chosen app into the selection context and dismisses the dialog. When the given
 * list is empty, the dialog shows the empty text and starts one background load through the shared
 * ThemeLiveDataHolder.
 */
package app.ads3

import app.iconpack.ui.AppListAdapter
import app.iconpack.ui.GridSpacingDecoration
import apps.AppInfo
import databinding.ContentBinding
import picker.SelectionContext
import repository.ThemeLiveDataHolder

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppPickerDialog(
    activity: FragmentActivity,
    val appList: List<AppInfo>,
    val lifecycleOwner: LifecycleOwner,
    val callbacks: SelectionContext?
) : PreviewBaseDialog(activity) {

    /**
     * onCreate reads this binding, so setupView must have set it first; otherwise the lateinit
     * access throws.
     */
    lateinit var binding: ContentBinding

    /**
     * The adapter is created on first access. BridgeAdapter.onItemClick also reads its items to
     * find the clicked app.
     */
    val adapter by lazy { AppListAdapter(lifecycleOwner) }

    override fun setupView(context: Context) {
        val view = layoutInflater.inflate(2131624254, null, false)
        // id always holds the view being looked up. When a lookup returns null, the nested checks
        // stop and this id names the missing view in the exception.
        var id = 2131427492
        val emptyView = com.facebook.appevents.j_2.l(2131427492, view) as TextView?
        if (emptyView != null) {
            val layout = view as ConstraintLayout
            id = 2131427497
            // This view is only checked for presence and is not passed into the binding.
            if (com.facebook.appevents.j_2.l(2131427497, view) as TextView? != null) {
                id = 2131427753
                val closeButton = com.facebook.appevents.j_2.l(2131427753, view) as ImageView?
                if (closeButton != null) {
                    id = 2131427796
                    val divider: View? = com.facebook.appevents.j_2.l(2131427796, view)
                    if (divider != null) {
                        id = 2131429137
                        val recyclerView = com.facebook.appevents.j_2.l(2131429137, view) as RecyclerView?
                        if (recyclerView != null) {
                            // The root layout fills two slots of the binding, and onCreate later
                            // uses the appPicker slot as that ConstraintLayout.
                            binding = ContentBinding(layout, emptyView, layout, closeButton, divider, recyclerView, 13)
                            // This is the only successful exit; every failed lookup falls through
                            // to the exception below.
                            setContentView(layout)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name of the last tried id goes
        // into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding.closeButton as ImageView).setOnClickListener { dismiss() }
        (binding.appPicker as ConstraintLayout).setOnClickListener { dismiss() }

        (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(context)
        // The helper's result is truncated to an Int and used as the item spacing, with 0 as the
        // second argument.
        val spacing = com.mbridge.msdk.advanced.signal.c_2.n(context, 1, 8).toInt()
        (binding.recyclerView as RecyclerView).addItemDecoration(GridSpacingDecoration(spacing, 0))
        (binding.recyclerView as RecyclerView).adapter = adapter

        // Kind 0 has no special branch in BridgeAdapter; onItemClick casts its target to this
        // dialog.
        adapter.itemClickListener = BridgeAdapter(this, 0)
        (binding.emptyView as TextView).visibility = if (appList.isEmpty()) View.VISIBLE else View.GONE

        // The holder is created lazily as a shared instance, so every dialog sees the same
        // loadStarted flag.
        if (appList.isEmpty()) {
            var current = ThemeLiveDataHolder.instance
            if (current == null) {
                current = ThemeLiveDataHolder(2)
                ThemeLiveDataHolder.instance = current
            }
            val holder = current
            val appContext = context
            // Loading of the installed apps is started only once.
            if (!holder.loadStarted) {
                // The flag is set before the launch, so a dialog opened while the load is still
                // running skips starting another one.
                holder.loadStarted = true
                // The load runs in GlobalScope on the IO dispatcher, so it is not tied to this
                // dialog and goes on after dismissal.
                GlobalScope.launch(Dispatchers.IO) { holder.loadIcons(appContext) }
            }
        }
        // The given list is shown as it is, even when it is empty.
        adapter.setItems(appList)
        (binding.appPicker as ConstraintLayout).visibility = View.VISIBLE
    }

}

/*
 * Builds one of two dialogs, chosen by viewType: a three-column grid of the items passed as images
 * (mode 0), or a list of apps whose empty and content layouts follow network connectivity (mode
 * 1). The constructor fixes the mode, its data and its adapter factory. inflateContent then
 * inflates the matching layout, checks every required child and stores the result in dialogBinding
 * or binding. onCreate wires layout managers, spacing, adapters and click listeners. The fields
 * are shared by both modes, so they hold different types depending on viewType. In mode 1,
 * onCreate registers a WidgetObserver on the shared ThemeLiveDataHolder, and observeAdState
 * removes it.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.AdmConfigSearchBinding
import app.clicks.AiAdFinishedListener
import app.iconpack.ui.AppListAdapter as AppPickerAdapter
import app.iconpack.ui.GridSpacingDecoration
import app.iconpack.ui.IconPageFactory2
import app.listeners.AppSelectedHandler
import app.messaging.WidgetObserver
import app.network.IndexedProvider
import repository.ThemeLiveDataHolder
import app.ui2.ClickRouter
import app.util3.AppUtils
import views.StorageCallback
import app.ads3.PreviewBaseDialog as BaseDialog
import com.facebook.appevents.j_2
import com.mbridge.msdk.advanced.signal.c_2
import io.bidmachine.A0_2
import java.util.ArrayList

class AdDialogView : BaseDialog {

    // 0: image grid dialog, 1: app list dialog
    val viewType: Int
    /**
     * Typed Any? because mode 0 stores the images list here and mode 1 stores the LifecycleOwner;
     * onCreate casts it to ArrayList and LazyProvider kind 1 casts it to LifecycleOwner, so its
     * contents must match viewType.
     */
    val dataList: Any?
    val adapter: Lazy<Any?>
    /**
     * In mode 1 this holds the WidgetObserver used for observing; in mode 0 it is null until
     * inflateContent stores the StorageCallback for the image layout, which getDialogBinding
     * returns.
     */
    var dialogBinding: Any? = null
    /**
     * Set to the AdmConfigSearchBinding by inflateContent in mode 1 and read through
     * getMainBinding; in mode 0 it holds the AiAdFinishedListener passed to the constructor.
     */
    var binding: Any? = null

    constructor(context: Context, images: ArrayList<Any?>, finishedListener: AiAdFinishedListener) : super(context) {
        this.viewType = 0
        this.dataList = images
        this.binding = finishedListener
        // Kotlin's lazy runs the provider on the first read of adapter.value and returns that same
        // instance on every later read, so all of onCreate's adapter.value calls reach one
        // adapter.
        this.adapter = lazy(IndexedProvider(3))
    }

    constructor(activity: Activity, lifecycleOwner: LifecycleOwner) : super(activity) {
        this.viewType = 1
        this.dataList = lifecycleOwner
        // Kind 1 makes LazyProvider build an AppPickerAdapter from the LifecycleOwner stored in
        // dataList just above.
        this.adapter = lazy(LazyProvider(this, 1))
        this.dialogBinding = WidgetObserver(this, 4)
    }

    fun observeAdState() {
        var holder = ThemeLiveDataHolder.instance
        // Creates the shared ThemeLiveDataHolder on first use and reuses it afterwards.
        if (holder == null) {
            holder = ThemeLiveDataHolder(2)
            ThemeLiveDataHolder.instance = holder
        }
        // Undoes the observeForever registration from mode 1's onCreate with the same
        // WidgetObserver instance; it applies only in mode 1, where dialogBinding holds that
        // observer.
        holder.apps.removeObserver(dialogBinding as WidgetObserver)
    }

    /**
     * true shows emptyLayout and hides contentLayout, and false does the reverse, so exactly one
     * of the two is visible after each call; it needs the mode 1 binding.
     */
    fun setProgressVisible(randomBoolean: Boolean) {
        if (randomBoolean) {
            getMainBinding().emptyLayout.visibility = View.VISIBLE
            getMainBinding().contentLayout.visibility = View.GONE
        } else {
            getMainBinding().emptyLayout.visibility = View.GONE
            getMainBinding().contentLayout.visibility = View.VISIBLE
        }

    }

    /**
     * With no connection the empty layout is shown; when connected the content layout is shown.
     */
    fun refreshConnectionState() { if (!AppUtils.isConnected(getContext())) setProgressVisible(true) else setProgressVisible(false) }

    override fun inflateContent(activity: Context) {
        if (viewType == 0) {
            val view = layoutInflater.inflate(2131624253, null, false)
            // id always holds the ID of the view being checked, so when a lookup returns null the
            // exception below names that view: with the close button present but the list missing,
            // id holds the list's ID when the throw runs.
            var id = 2131427753
            val closeButton = j_2.l(2131427753, view) as ImageView?
            if (closeButton != null) {
                id = 2131429029
                val list = j_2.l(2131429029, view) as RecyclerView?
                if (list != null) {
                    id = 2131429389
                    if (j_2.l(2131429389, view) as TextView? != null) {
                        // Reached only when all three lookups are non-null; the third result is
                        // checked but not kept.
                        dialogBinding = StorageCallback(view as ConstraintLayout, closeButton, list, 1)
                        setContentView(getDialogBinding().root as ConstraintLayout)
                        return
                    }
                }
            }
            // Runs only after a null lookup; the NullPointerException message carries the resource
            // name of the first missing view.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            val view = layoutInflater.inflate(2131624257, null, false)
            // Same pattern over ten lookups; five of the checked views are not passed to
            // AdmConfigSearchBinding, but a missing one still ends inflation with the exception
            // below.
            var id = 2131427753
            val backButton = j_2.l(2131427753, view) as ImageView?
            if (backButton != null) {
                id = 2131427999
                if (j_2.l(2131427999, view) as ImageView? != null) {
                    id = 2131428000
                    val actionText = j_2.l(2131428000, view) as TextView?
                    if (actionText != null) {
                        id = 2131428001
                        if (j_2.l(2131428001, view) as TextView? != null) {
                            id = 2131428002
                            if (j_2.l(2131428002, view) as TextView? != null) {
                                id = 2131428003
                                val emptyLayout = j_2.l(2131428003, view) as ConstraintLayout?
                                if (emptyLayout != null) {
                                    id = 2131429169
                                    val contentLayout = j_2.l(2131429169, view) as ConstraintLayout?
                                    if (contentLayout != null) {
                                        id = 2131429170
                                        val recyclerView = j_2.l(2131429170, view) as RecyclerView?
                                        if (recyclerView != null) {
                                            id = 2131429171
                                            if (j_2.l(2131429171, view) as TextView? != null) {
                                                id = 2131429172
                                                if (j_2.l(2131429172, view) as TextView? != null) {
                                                    binding = AdmConfigSearchBinding(
                                                        view as ConstraintLayout, backButton, actionText,
                                                        emptyLayout, contentLayout, recyclerView
                                                    )
                                                    setContentView(getMainBinding().root)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (viewType == 0) {
            // getDialogBinding throws while dialogBinding is null, so inflateContent must already
            // have run by the time the lines after this execute.
            super.onCreate(savedInstanceState)
            val closeButton = getDialogBinding().button as ImageView
            val clickRouter = ClickRouter(this, 12)
            closeButton.setOnClickListener(clickRouter)
            val element = getDialogBinding().list as RecyclerView
            // Three columns; the spacing is passed as both arguments of GridSpacingDecoration,
            // while mode 1 passes 0 as the second.
            element.setLayoutManager(GridLayoutManager(getContext(), 3))
            val context1 = getContext()
            val spacing = c_2.n(context1, 1, 8).toInt()
            (getDialogBinding().list as RecyclerView).addItemDecoration(GridSpacingDecoration(spacing, spacing))
            (getDialogBinding().list as RecyclerView).setAdapter(adapter.value as IconPageFactory2)
            (adapter.value as IconPageFactory2).setItems(dataList as ArrayList<Any>)
            (adapter.value as IconPageFactory2).clickListener = A0_2(this, 20)
        } else {
            super.onCreate(savedInstanceState)
            val element = getMainBinding().recyclerView
            element.setLayoutManager(LinearLayoutManager(getContext()))
            val context1 = getContext()
            val spacing = c_2.n(context1, 1, 8).toInt()
            getMainBinding().recyclerView.addItemDecoration(GridSpacingDecoration(spacing, 0))
            getMainBinding().recyclerView.setAdapter(adapter.value as AppPickerAdapter)

            (adapter.value as AppPickerAdapter).itemClickListener = AppSelectedHandler(this, 6)
            val backButton = getMainBinding().backButton
            // The same ApplyCoroutine class serves both buttons, told apart by the number: 0 for
            // the back button, 1 for the action text.
            val backListener = ApplyCoroutine(this, 0)
            backButton.setOnClickListener(backListener)

            val actionText = getMainBinding().actionText
            val actionListener = ApplyCoroutine(this, 1)
            actionText.setOnClickListener(actionListener)
            var holder = ThemeLiveDataHolder.instance
            if (holder == null) {
                holder = ThemeLiveDataHolder(2)
                ThemeLiveDataHolder.instance = holder
            }
            // observeForever ties the observer to no lifecycle, so it stays registered until
            // observeAdState removes it.
            holder.apps.observeForever(dialogBinding as WidgetObserver)
            holder.startLoading(getContext())
            refreshConnectionState()

        }
    }
    /**
     * Throws UninitializedPropertyAccessException when binding is null; a non-null value of
     * another type, as in mode 0, raises ClassCastException instead.
     */
    fun getMainBinding() = binding as AdmConfigSearchBinding?
        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    /**
     * Same contract for dialogBinding, which holds a StorageCallback only in mode 0 after
     * inflateContent.
     */
    fun getDialogBinding() = dialogBinding as StorageCallback?
        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
}

/*
 * Base for billing list fragments: onCreate builds the billing view model, onCreateView inflates
 * ContentBinding, and onViewCreated lays the recycler out as a grid. It also reruns refreshList on
 * each purchaseState change and wires the no-data view's button to loadData. Subclasses supply
 * dialogTitle and the open hooks, which this class only calls. billModel must already be set by
 * onCreate when onViewCreated observes it, and binding exists only from onCreateView on.
 * showConfirmDialog is separate from that flow and runs a caller's listener only when the user
 * confirms.
 */
package app.ui2

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.iconpack.ui.GridSpacingDecoration
import app.multi.handlers.MultiCallbackHandler
import banner.AdBannerProvider
import billing.BillViewModelFactory
import billing.BillingViewModel
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView
import util.DimensionUtils
import ui.FragmentListener
import viewbinding.ContentBinding
import viewmodel.ThemeInstallViewModel
import viewmodel.ViewModelFactory

abstract class BaseBillFragment : Fragment() {

    var listener: View.OnClickListener? = null
    /**
     * Starts as DialogAction.CLOSE and is changed through changeState.
     */
    var state: DialogAction = DialogAction.CLOSE
    var initialized = false

    lateinit var binding: ContentBinding
    private lateinit var gridLayoutManager: GridLayoutManager

    var host: ((Boolean) -> Unit)? = null
    lateinit var billModel: BillingViewModel

    abstract val dialogTitle: String
    open val dialogMessage: String get() = ""

    /** The screen's event prefix; the download tabs give it as controlKey. */
    open val controlKey: String get() = dialogMessage
    /**
     * Resolves through controlKey, which falls back to dialogMessage unless a subclass overrides
     * either.
     */
    val eventPrefix: String get() = controlKey

    open fun loadData() {}

    open fun refreshList() {}

    /** Leaves the delete mode. */
    open fun onPrimaryAction() {}

    /** Enters the delete mode. */
    open fun onSecondaryAction() {}

    /**
     * Returns the lateinit binding, so it throws if called before onCreateView has run.
     */
    fun requireBinding(): ContentBinding = binding

    /**
     * The JVM name changeState avoids a clash with the setState(DialogAction) setter the compiler
     * already generates for the state property.
     */
    @JvmName("changeState")
    fun setState(value: DialogAction) {
        state = value
    }

    fun showConfirmDialog(listener: View.OnClickListener?) {
        // Does nothing when the fragment is not attached to an activity.
        val activity = activity ?: return
        val dialogView = activity.layoutInflater.inflate(R.layout.delegate_dialog, null, false)
        // Each required view is looked up, and a NullPointerException naming the missing resource
        // is thrown if the layout lacks it; confirm_iv is checked this way although it is not used
        // further.
        val cancelView = dialogView.findViewById<TextView>(R.id.cancel_tv) ?: run {
            val missingId = R.id.cancel_tv
            throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(missingId)}")
        }
        val confirmButtonView = dialogView.findViewById<TextView>(R.id.confirm_tv)
            ?: run {
                val missingId = R.id.confirm_tv
                throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(missingId)}")
            }
        dialogView.findViewById<ImageView>(R.id.confirm_iv) ?: run {
            val missingId = R.id.confirm_iv
            throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(missingId)}")
        }
        val messageView = dialogView.findViewById<TextView>(R.id.message_tv)
            ?: run {
                val missingId = R.id.message_tv
                throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(missingId)}")
            }
        // The layout's root must be a CardView, or this cast throws.
        val typedDialogView = dialogView as CardView
        messageView.text = dialogTitle

        val androidAlertDialog = AlertDialog.Builder(activity).create()
        androidAlertDialog.setView(typedDialogView)
        // Confirm passes a null view to the caller's listener and then dismisses; cancel only
        // dismisses.
        confirmButtonView.setOnClickListener {
            listener?.onClick(null)
            androidAlertDialog.dismiss()
        }
        cancelView.setOnClickListener { androidAlertDialog.dismiss() }
        androidAlertDialog.show()
        // The window is styled after show(), with its width computed through DimensionUtils.
        androidAlertDialog.window?.apply {
            setBackgroundDrawableResource(R.drawable.app_community_dialog_bg)
            val layoutParams = attributes
            layoutParams.gravity = 17
            AdBannerProvider.instance()
            layoutParams.width = DimensionUtils.applyDimension(activity, 1, 284f).toInt()
            setAttributes(layoutParams)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity: Activity = activity ?: return
        val application = activity.application
        // Creates the theme install view model in this fragment's store; the instance itself is not kept here.
        ViewModelProvider(viewModelStore, ViewModelFactory(application, 5), defaultViewModelCreationExtras)[ThemeInstallViewModel::class.java]
        // billModel is assigned only when an activity is attached at this point, and onViewCreated
        // reads it.
        billModel = ViewModelProvider(viewModelStore, BillViewModelFactory(0), defaultViewModelCreationExtras)[BillingViewModel::class.java]
    }

    /**
     * Final so every subclass shares the ContentBinding layout, whose root must be a
     * ConstraintLayout.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentBinding.inflate(inflater)
        val constraintLayout = binding.rootView as ConstraintLayout
        return constraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: FragmentActivity = activity ?: return
        // Four columns when the use_dual_orientation_layout bool is true, two otherwise, including
        // when resources is null.
        val spanCount = if (activity.resources?.getBoolean(R.bool.use_dual_orientation_layout) == true) 4 else 2

        gridLayoutManager = GridLayoutManager(activity, spanCount)
        (binding.recyclerView as RecyclerView).layoutManager = gridLayoutManager
        // The same pixel value is passed for both spacing arguments of the decoration.
        val px = DimensionUtils.applyDimension(activity, 1, 5f).toInt()
        (binding.recyclerView as RecyclerView).addItemDecoration(GridSpacingDecoration(px, px))
        // Bound to viewLifecycleOwner, so the observer goes away with the view, and each new
        // purchaseState value calls refreshList.
        billModel.purchaseState.observe(viewLifecycleOwner) { refreshList() }
        (activity as? FragmentListener)?.setFragmentListener(this@BaseBillFragment)
        (binding.noDataView as ListNoDataView).setImg(R.drawable.img_no_data_iap)
        (binding.noDataView as ListNoDataView).setButtonOnClickListener { loadData() }
    }
}

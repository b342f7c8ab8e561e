/*
 * Runs an editor screen for a customised control design. It loads the design saved under its key
 * and lets the user change shape, icon colour, icon opacity, text colour and background, pushing
 * each change straight into a TeldeRioPreview. The status field picks one of three control
 * layouts, and updateControls rebuilds buttons, tabs and listeners from it; a TabLayout and one
 * shared list adapter switch between the shape, colour and opacity panes. Background edits go
 * through setBackgroundUri and toggleBackground, which swap between a picked URI string and a
 * bitmap copy and report the result to the host activity. Applying first shows a rewarded or
 * interstitial ad, then unlockAndSave captures and stores the preview, and applyControl selects
 * the saved design once the required service is enabled.
 */
package app.ui2

import app.ui.base.SpaceItemDecoration
import app.ads2.AdManagerAccess
import app.ads4.AdHelper
import ads.revenue.EventReporter
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apply.ApplyLaunchers
import billing.BillingViewModel
import billing.BillViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.appevents.j_2
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MyThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.SearchActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.model.TeldeRioMode
import com.live.wallpaper.theme.background.launcher.free.view.ImageTrackSeekBarView
import com.monti.lib.pag.PagAnimationImageView
import com.elbelix.plugin.model.TeldeRioPreviewConfig
import com.elbelix.widget.wallpaper.centercontroller.models.TeldeRioUserConfig
import app.storage.ControlApplier as ControlWallpaperHelper
import com.live.wallpaper.theme.background.launcher.free.R
import databinding.FragmentUnlockBinding
import databinding.ItemDiyActionBinding
import dialog.PermissionGuideDialog
import dialog.WaterMaskUnlockDialog
import download.DownloadTracker
import extras.IntentExtras
import files.ControlFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import picker.DialogColorPickerBinding
import utils.PrefStore as AppPrefs
import app.telderio.TeldeRioPreview
import app.viewmodel.ResourceViewModel
import viewmodel.ViewModelFactory as ResourceViewModelFactory
import source.ApplySource
import trace.TraceLogger
import ui.PhotoLoadTarget
import app.dialog.AdLoadingDialog
import app.dialog.LoadingDialog
import dialog.PreviewType
import utils.DimensionUtils
import java.io.File
import java.util.ArrayList

/**
 * The host activity receives background changes when it implements FragmentCallback. The argument
 * "control_diy_key" names the saved design to edit, and "show_phone_frame" controls whether the
 * frame image is shown.
 */
class TeldeRioFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentUnlockBinding
    lateinit var billModel: BillingViewModel
    lateinit var resourceViewModel: ResourceViewModel

    /**
     * 0 shows the main actions and the apply button, 1 the style editor with tabs, and 2 the
     * background editor; updateControls lays out the screen from this value.
     */
    var status = 0
    /**
     * Icon opacity as a percentage from 0 to 100. pushConfigToView combines it with svgBaseColor
     * through TeldeRioPreviewConfig.svgColor().
     */
    var svgAlpha: Int = 30
    /**
     * Colours set from presets, the picker or a config are passed through normalizeColor before
     * they are stored here, and the same applies to fontColor.
     */
    var svgBaseColor: String = "#FFFFFF"
    /**
     * Index into the five shape drawables listed in showTab; a value outside 0..4 is reset to 0
     * the next time the shape tab is shown.
     */
    var shape: Int = 0
    var fontColor: String = "#FFFFFF"
    /**
     * Holds a URI string from the image picker, the cached Bitmap while the blurred state is on,
     * or whatever a preview config supplies. Only the String form survives onSaveInstanceState.
     */
    var background: Any? = null
    /**
     * True while background points at cachedBitmap; unblurredBackground then holds the value to
     * restore.
     */
    var isBackgroundBlurred = false

    /**
     * Always yields 5 and is read only through getSpanCount.
     */
    val spanCountLazy = lazy { 5 }
    /**
     * One adapter serves the shape and both colour tabs; its items are replaced each time a tab is
     * shown.
     */
    val modelLazy = lazy { BaseItemAdapter() }

    var watermarkDialog: WaterMaskUnlockDialog? = null

    /**
     * Taken from the host activity in onCreate and cleared in onDetach; notifyBackgroundChanged
     * reports to it.
     */
    var callback: FragmentCallback? = null
    var applyStatus = 0
    /**
     * Loaded in onViewCreated and shared by every tab label; while it is null, updateTabStyle
     * swaps labels without animating.
     */
    var fadeAnimation: Animation? = null
    /**
     * Receives every config push. While it is null, pushConfigToView has no effect and
     * unlockAndSave has nothing to capture.
     */
    var previewView: TeldeRioPreview? = null
    var previewPath: String? = null
    var colorDialog: AlertDialog? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Any Glide request held here is cleared before a new photo is handled and when the view is
     * destroyed, so a late result is not delivered.
     */
    var pendingGlideTarget: PhotoLoadTarget? = null
    /**
     * Passed through unchanged to the apply launcher in applyControl.
     */
    var pendingApply = false
    /**
     * A copy of the loaded background image that this fragment owns. It is recycled when a new
     * image is picked and when the view is destroyed.
     */
    var cachedBitmap: Bitmap? = null
    /**
     * Set only on the way into the blurred state, so toggling back restores the image picked
     * before.
     */
    var unblurredBackground: Any? = null

    /**
     * The starting configuration. The reset action in status 2 reapplies it, and
     * hasCustomBackground compares the current background with its background.
     */
    var previewConfig: TeldeRioPreviewConfig? = null
    /**
     * Filled in onCreate from the saved bundle; its defaults match the field initialisers above.
     */
    var savedState: AdConfig2? = null
    /**
     * Becomes true once applyControl gets past the service check, and is written to the
     * instance-state bundle.
     */
    var hasInstalled = false
    /**
     * Empty when the argument is missing. It is the key used to load the saved design and to save
     * the edited one.
     */
    var controlKey = ""

    companion object {
        /**
         * Five preset swatches that follow the picker entry in both colour tabs.
         */
        val DEFAULT_COLORS = listOf("#FFFFFF", "#000000", "#8C8CFF", "#5097FF", "#52BF50")

        /**
         * Checks identity first, then nulls, then compares bitmaps pixel by pixel only when
         * neither is recycled; everything else uses equals. For example, two equal URI strings
         * match, while a recycled bitmap never matches another bitmap.
         */
        fun isSameBackground(current: Any?, other: Any?): Boolean = when {
            current === other -> true
            current == null || other == null -> false
            current is Bitmap && other is Bitmap -> !current.isRecycled && !other.isRecycled && current.sameAs(other)
            else -> current == other
        }
    }

    /**
     * Reads the design key and the callback, creates the billing and resource view models on this
     * fragment's own store, and restores saved edits.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controlKey = arguments?.getString("control_diy_key").orEmpty()
        callback = activity as? FragmentCallback

        billModel = ViewModelProvider(
            viewModelStore,
            BillViewModelFactory(0),
            defaultViewModelCreationExtras
        )[BillingViewModel::class.java]

        // Without a host activity, no ResourceViewModel is created and the saved-state restore
        // below is skipped.
        val application = activity?.application ?: return
        resourceViewModel = ViewModelProvider(
            viewModelStore,
            ResourceViewModelFactory(application, 3),
            defaultViewModelCreationExtras
        )[ResourceViewModel::class.java]

        // Each key falls back to the same default as the matching field, so a partly filled bundle
        // gives the values of a fresh fragment. The values go into savedState, not into the
        // fields.
        if (savedInstanceState != null) {
            this.savedState = AdConfig2(
                status = savedInstanceState.getInt(
                    "state_status",
                    0
                ),
                svgAlpha = savedInstanceState.getInt(
                    "state_svg_alpha",
                    30
                ),
                svgBaseColor = savedInstanceState.getString(
                    "state_svg_base_color"
                ) ?: "#FFFFFF",
                shape = savedInstanceState.getInt(
                    "state_shape",
                    0
                ),
                fontColor = savedInstanceState.getString(
                    "state_font_color"
                ) ?: "#FFFFFF",
                backgroundUri = savedInstanceState.getString(
                    "state_background_uri"
                ),
                unblurredBackgroundUri = savedInstanceState.getString(
                    "state_unblurred_background_uri"
                ),
                isBackgroundBlurred = savedInstanceState.getBoolean(
                    "state_is_background_blurred",
                    false
                )
            )
            // Unlike the editing values, this flag is restored straight onto its field.
            hasInstalled = savedInstanceState.getBoolean("state_has_installed", false)
        }
    }

    /**
     * Inflates the layout, looks up each child the screen needs, and wraps them in
     * FragmentUnlockBinding; a missing child ends in a NullPointerException that names it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            2131624306,
            container,
            false
        )
        // Each required child is looked up in turn; the first missing id is reported below
        var id = 2131427655
        // The labelled do-while(false) runs once. A break jumps to the error path with id still
        // holding the id that failed, and success returns from inside the block.
        bind@ do {
            // The first two views are only checked for presence and are not kept in the binding.
            if (j_2.l<Flow>(id, view) == null) break@bind
            id = 2131427657
            if (j_2.l<ConstraintLayout>(id, view) == null) break@bind
            id = 2131427783
            val modeList = j_2.l<RecyclerView>(id, view) ?: break@bind
            id = 2131428226
            val applyButton = j_2.l<TextView>(id, view) ?: break@bind
            id = 2131428443
            val firstAction = ItemDiyActionBinding.bind(j_2.l<View>(id, view) ?: break@bind)
            id = 2131428444
            val secondAction = ItemDiyActionBinding.bind(j_2.l<View>(id, view) ?: break@bind)
            id = 2131428445
            val thirdAction = ItemDiyActionBinding.bind(j_2.l<View>(id, view) ?: break@bind)
            id = 2131428499
            val backButton = j_2.l<ImageView>(id, view) ?: break@bind
            id = 2131428524
            val loadingView = j_2.l<PagAnimationImageView>(id, view) ?: break@bind
            id = 2131428931
            val alphaSeekBar = j_2.l<ImageTrackSeekBarView>(id, view) ?: break@bind
            id = 2131428932
            val alphaText = j_2.l<TextView>(id, view) ?: break@bind
            id = 2131428997
            val previewContainer = j_2.l<FrameLayout>(id, view) ?: break@bind
            id = 2131429001
            val overlayContainer = j_2.l<FrameLayout>(id, view) ?: break@bind
            id = 2131429111
            val phoneFrame = j_2.l<ImageView>(id, view) ?: break@bind
            id = 2131429126
            val confirmButton = j_2.l<ImageView>(id, view) ?: break@bind
            id = 2131429325
            val tabLayout = j_2.l<TabLayout>(id, view) ?: break@bind
            id = 2131429389
            val titleText = j_2.l<TextView>(id, view) ?: break@bind

            // The layout root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = FragmentUnlockBinding(
                root,
                modeList,
                applyButton,
                firstAction,
                secondAction,
                thirdAction,
                backButton,
                loadingView,
                alphaSeekBar,
                alphaText,
                previewContainer,
                overlayContainer,
                phoneFrame,
                confirmButton,
                tabLayout,
                titleText
            )
            return root
        } while (false)
        // getResourceName turns the failing id into its "package:type/name" form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Only a successful result that carries a URI is handled. Request 2404 is the image pick
     * started from status 2; any other request code goes straight to setBackgroundUri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        val uri = data.data ?: return
        // When this boolean resource is true, a picked photo gets a non-cancelable loading dialog
        // and the earlier Glide request is dropped before the background is set.
        if (requestCode == 2404 && resources.getBoolean(2131034123)) {
            if (isAdded) {
                val current = loadingDialog
                // A dialog that is still added is reused, so a second one is not stacked on top.
                if (current == null || !current.isAdded) {
                    val dialog = LoadingDialog()
                    dialog.isCancelable = false
                    loadingDialog = dialog
                    val fragmentManager = childFragmentManager
                    // showNow commits at once and can throw, for example after state has been
                    // saved; the fallback show commits asynchronously, and a failure there is
                    // swallowed too.
                    if (runCatching { dialog.showNow(fragmentManager, "TeldeRioPhotoLoading") }.exceptionOrNull() != null) {
                        runCatching { dialog.show(fragmentManager, "TeldeRioPhotoLoading") }
                    }
                }
            }
            // Clearing the earlier target stops its image from arriving after the new background
            // is set.
            pendingGlideTarget?.let { target ->
                runCatching { Glide.with(this).clear(target) }
            }
            pendingGlideTarget = null
            // Running in the view's lifecycle scope ties the work to the current view; the loading
            // dialog is dismissed after the background is set.
            viewLifecycleOwner.lifecycleScope.launch {
                setBackgroundUri(uri)
                dismissPhotoLoading()
            }
        } else {
            setBackgroundUri(uri)
        }
    }

    /**
     * Releases everything tied to the view: dialogs, the pending Glide request, the animation, the
     * preview and the cached bitmap.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        pendingGlideTarget?.let {
            runCatching { Glide.with(this).clear(it) }
        }
        pendingGlideTarget = null
        colorDialog?.dismiss()
        colorDialog = null
        watermarkDialog?.dismiss()
        watermarkDialog = null
        fadeAnimation = null
        // The preview is detached from its parent and the reference is dropped.
        previewView?.let { preview ->
            val parentView = preview.parent as? ViewGroup
            parentView?.removeView(preview)
        }
        previewView = null
        // Fields that point at the cached bitmap are cleared before it is recycled, so nothing
        // later draws it or compares against a recycled bitmap.
        val bitmap = cachedBitmap
        if (background === bitmap) background = null
        if (unblurredBackground === bitmap) unblurredBackground = null
        recycleCachedBitmap()
    }

    /**
     * Drops the activity reference so no background change reaches a detached host.
     */
    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Keys match the ones read in onCreate. Backgrounds are written only when they are Strings, so
     * while the blurred state is on, the bitmap is lost and only the earlier URI string and the
     * flag are kept.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("state_status", status)
        outState.putInt("state_svg_alpha", svgAlpha)
        outState.putString("state_svg_base_color", svgBaseColor)
        outState.putInt("state_shape", shape)
        outState.putString("state_font_color", fontColor)
        (background as? String)?.let { outState.putString("state_background_uri", it) }
        (unblurredBackground as? String)?.let { outState.putString("state_unblurred_background_uri", it) }
        outState.putBoolean("state_is_background_blurred", isBackgroundBlurred)
        outState.putBoolean("state_has_installed", hasInstalled)
    }

    /**
     * Sets up the frame, observers, list, tabs and opacity slider, then loads the saved design off
     * the main thread.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The frame is shown when the argument or its key is missing.
        val phoneFrame = arguments?.getBoolean("show_phone_frame", true) ?: true
        binding.phoneFrame.visibility = if (phoneFrame) View.VISIBLE else View.GONE

        // Both observers ignore the new value and just rebuild the controls for the current
        // status.
        billModel.purchaseState.observe(viewLifecycleOwner) { updateControls() }
        resourceViewModel.unlockState.observe(viewLifecycleOwner) { updateControls() }

        // Without a host activity, setup stops here and the loading view stays hidden.
        val hostActivity = activity ?: return
        fadeAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.diy_tab_fade_in)
        // Stays visible until the saved design has been loaded and set up below.
        binding.loadingView.visibility = View.VISIBLE

        binding.modeList.layoutManager = LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false)
        // Adds horizontal spacing between the list items.
        val spaceDecoration = SpaceItemDecoration(0, DimensionUtils.toPx(hostActivity, 1, 7).toInt())
        binding.modeList.addItemDecoration(spaceDecoration)
        binding.modeList.adapter = getModel()
        // Dispatches on the selected tab: 0 picks a shape, 1 the icon colour and 2 the text
        // colour. Tab 3 hides the list, so it never reaches this handler.
        getModel().onItemClick = { position ->
            when (binding.tabLayout.selectedTabPosition) {
                0 -> {
                    // showTab(0) rebuilds the list so the selection mark moves to the clicked
                    // shape.
                    shape = getModel().items[position].shape
                    showTab(0)
                    pushConfigToView()
                }
                1 -> onColorModeClicked(position, false)
                2 -> onColorModeClicked(position, true)
            }
        }

        // Tabs and their listener are added only while the TabLayout is empty, so they are not
        // duplicated.
        if (binding.tabLayout.tabCount <= 0) {
            // The order here fixes tab positions 0 to 3, which showTab and the click handler rely
            // on.
            addTab(2132018217)
            addTab(2132017367)
            addTab(2132017650)
            addTab(2132018042)
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabStyle(tab, true)
                    showTab(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabStyle(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            // addTab selects the first tab before the listener exists, so its style and content
            // are applied by hand here.
            binding.tabLayout.getTabAt(0)?.let { tab ->
                updateTabStyle(tab, true)
                showTab(tab.position)
            }
        }
        updateOpacityLabel()
        // Only drags by the user are handled, so setProgressFraction in updateOpacityLabel does
        // not loop back into this listener.
        binding.alphaSeekBar.setOnProgressChangeListener { _, progress, fromUser ->
            if (fromUser) {
                // Clamps the value to 0..100; a reported 105 becomes 100 and is shown as "100%".
                val coercedAlpha = progress.coerceIn(0, 100)
                svgAlpha = coercedAlpha
                binding.alphaText.text = "$coercedAlpha%"
                pushConfigToView()
            }
        }
        // Lays out the controls for the current status, which is 0 on a fresh fragment.
        updateControls()
        val previewActivity = activity
        if (previewActivity != null) {
            // The design file is read on the IO dispatcher, and the views are touched only after
            // switching back to Main.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // The editor starts from the design saved under its key (its tiles' colour holds
                // the opacity as alpha), else from the defaults; a restored state wins over both.
                val config = ControlFiles.loadConfig(previewActivity, controlKey)?.let {
                    // For a saved colour "#80FFFFFF", the two digits after '#' are "80", which is
                    // 128; 128 / 2.55 ≈ 50.2 rounds to 50 percent. The string needs a leading
                    // character and two hex digits, or the parse throws.
                    TeldeRioPreviewConfig(it.shape, Math.round(it.svgColor.substring(1, 3).toInt(16) / 2.55f),
                        it.svgColor, it.fontColor, it.backgroundImage)
                } ?: TeldeRioPreviewConfig()
                // After setup, the loading view is hidden and the opacity label is synced with
                // svgAlpha again.
                withContext(Dispatchers.Main) {
                    previewSetupCoroutine(config, previewActivity)
                    binding.loadingView.visibility = View.GONE
                    updateOpacityLabel()
                }
            }
        }
    }

    /**
     * Always returns the same adapter instance, created on first use.
     */
    fun getModel(): BaseItemAdapter = modelLazy.value

    /**
     * Always returns 5.
     */
    fun getSpanCount(): Int {
        return spanCountLazy.value
    }

    /**
     * Every call resets visibility, icons, labels and click listeners for the current status.
     * Setting a listener replaces the old one, so repeated calls do not pile them up. A status
     * other than 0, 1 or 2 leaves the controls unchanged.
     */
    fun updateControls() {
        val iStatus = status
        if (iStatus == 0) {
            binding.titleText.visibility = View.GONE
            binding.backButton.setImageResource(2131231416)
            binding.confirmButton.visibility = View.GONE
            binding.firstAction.container.visibility = View.VISIBLE
            binding.firstAction.icon.setImageResource(2131231414)
            binding.firstAction.label.setText(2132017719)
            binding.secondAction.container.visibility = View.VISIBLE
            binding.secondAction.icon.setImageResource(2131231404)
            binding.secondAction.label.setText(2132017253)
            binding.thirdAction.container.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            binding.modeList.visibility = View.GONE
            binding.alphaSeekBar.visibility = View.GONE
            binding.alphaText.visibility = View.GONE
            binding.applyButton.visibility = View.VISIBLE
            // Back on the main layout closes the activity; in the editor layouts it returns to
            // status 0.
            binding.backButton.setOnClickListener { activity?.finish() }
            binding.firstAction.container.setOnClickListener {
                status = 1
                updateControls()
            }
            binding.secondAction.container.setOnClickListener {
                status = 2
                updateControls()
            }
            // Uses the defaults: no resource key, so the design is saved first; one retry allowed;
            // and no watermark.
            binding.applyButton.setOnClickListener { showAdOrUnlock() }
        } else if (iStatus == 1) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.setText(2132017719)
            binding.backButton.setImageResource(2131231403)
            binding.confirmButton.visibility = View.VISIBLE
            binding.confirmButton.setImageResource(2131231410)
            binding.firstAction.container.visibility = View.GONE
            binding.secondAction.container.visibility = View.GONE
            binding.thirdAction.container.visibility = View.GONE
            binding.tabLayout.visibility = View.VISIBLE
            binding.applyButton.visibility = View.GONE
            binding.modeList.visibility = View.VISIBLE
            binding.alphaSeekBar.visibility = View.GONE
            binding.alphaText.visibility = View.GONE
            // Restores the content of whichever tab is selected, or selects the first one.
            showSelectedTab()
            binding.backButton.setOnClickListener {
                status = 0
                updateControls()
            }
            // Confirm and back both return to status 0. Edits have already been pushed live, so
            // nothing is reverted.
            binding.confirmButton.setOnClickListener {
                status = 0
                updateControls()
            }
        } else if (iStatus == 2) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.setText(2132017253)
            binding.backButton.setImageResource(2131231403)
            binding.confirmButton.visibility = View.VISIBLE
            binding.confirmButton.setImageResource(2131231410)
            binding.firstAction.container.visibility = View.VISIBLE
            binding.firstAction.icon.setImageResource(2131231415)
            binding.firstAction.label.setText(2132018076)
            binding.secondAction.container.visibility = View.VISIBLE
            binding.secondAction.icon.setImageResource(2131231412)
            binding.secondAction.label.setText(2132017656)
            binding.thirdAction.container.visibility = View.VISIBLE
            // Picks one of three icons from hasCustomBackground and isBackgroundBlurred, using the
            // same rule as updateBackgroundIcon.
            binding.thirdAction.icon.setImageResource(if (!hasCustomBackground()) 2131231407 else if (isBackgroundBlurred) 2131231406 else 2131231405)
            binding.thirdAction.label.setText(2132017312)
            binding.tabLayout.visibility = View.GONE
            binding.applyButton.visibility = View.GONE
            binding.modeList.visibility = View.GONE
            binding.alphaSeekBar.visibility = View.GONE
            binding.alphaText.visibility = View.GONE
            binding.backButton.setOnClickListener {
                status = 0
                updateControls()
            }
            binding.confirmButton.setOnClickListener {
                status = 0
                updateControls()
            }
            binding.firstAction.container.setOnClickListener {
                // The picked image comes back through onActivityResult with request code 2404.
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 2404)
            }
            binding.secondAction.container.setOnClickListener {
                // Reverts shape, colours, opacity and background to the starting config, then
                // pushes them to the preview.
                previewConfig?.let { applyPreviewConfig(it) }
                pushConfigToView()
            }
            binding.thirdAction.container.setOnClickListener { toggleBackground() }
        }
    }

    /**
     * Each tab's custom view holds two labels with the same text; updateTabStyle decides which one
     * is visible. Only the first tab added becomes selected.
     */
    fun addTab(title: Int) {
        val newTab = binding.tabLayout.newTab()
        val inflate = LayoutInflater.from(binding.root.context).inflate(
            2131624719,
            binding.tabLayout,
            false
        )
        // Both label ids must exist in the tab layout, or the !! throws a NullPointerException.
        inflate.findViewById<TextView>(2131429393)!!.setText(title)
        inflate.findViewById<TextView>(2131429396)!!.setText(title)
        newTab.setCustomView(inflate)
        binding.tabLayout.addTab(newTab, binding.tabLayout.tabCount == 0)
    }

    /**
     * Shows the selected or the normal label, hides the other, and fades in the one that is shown.
     */
    fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        val customView = tab.customView ?: return
        val selectedLabel = customView.findViewById<TextView>(2131429393)!!
        val normalLabel = customView.findViewById<TextView>(2131429396)!!
        // Stopping both animations first keeps a fade on the outgoing label from running after the
        // swap.
        selectedLabel.clearAnimation()
        normalLabel.clearAnimation()

        if (selected) {
            selectedLabel.visibility = View.VISIBLE
            normalLabel.visibility = View.INVISIBLE
            fadeAnimation?.let {
                it.reset()
                selectedLabel.startAnimation(it)
            }
        } else {
            normalLabel.visibility = View.VISIBLE
            selectedLabel.visibility = View.INVISIBLE
            fadeAnimation?.let {
                it.reset()
                normalLabel.startAnimation(it)
            }
        }
    }

    /**
     * -1 means no tab is selected. Selecting tab 0 fires the listener, which calls showTab;
     * otherwise the current tab is shown directly.
     */
    fun showSelectedTab() {
        val selectedTabPosition = binding.tabLayout.selectedTabPosition
        if (selectedTabPosition == -1) binding.tabLayout.getTabAt(0)?.select() else showTab(
            selectedTabPosition
        )
    }

    /**
     * Indexes 0 to 2 fill the shared list, and 3 swaps the list for the opacity slider; any other
     * index does nothing.
     */
    fun showTab(index: Int) {
        when (index) {
            0 -> {
                binding.modeList.visibility = View.VISIBLE
                binding.alphaSeekBar.visibility = View.GONE
                binding.alphaText.visibility = View.GONE
                TraceLogger.mark()
                val list = listOf(
                    Pair(0, R.drawable.diy_control_round),
                    Pair(1, R.drawable.diy_control_star),
                    Pair(2, R.drawable.diy_control_love),
                    Pair(3, R.drawable.diy_control_flower),
                    Pair(4, R.drawable.diy_control_fangyuan)
                )
                if (list.isNotEmpty()) {
                    // An unknown shape, for example 7 from a saved design, falls back to the first
                    // entry, 0.
                    val found = list.any { it.first == shape }
                    if (!found) {
                        shape = list.first().first
                    }
                }
                // One entry per shape, with type 1 and the selection flag set where it equals
                // shape. List positions follow the pair order, so the click handler's
                // items[position].shape finds the right value.
                val modes = ArrayList<TeldeRioMode>()
                for (pair in list) {
                    modes.add(
                        TeldeRioMode(
                            1,
                            pair.first == shape,
                            null,
                            false,
                            pair.second,
                            pair.first
                        )
                    )
                }
                getModel().setItems(modes)
            }
            // Marks the preset that matches the icon colour.
            1 -> {
                binding.modeList.visibility = View.VISIBLE
                binding.alphaSeekBar.visibility = View.GONE
                binding.alphaText.visibility = View.GONE
                getModel().setItems(buildModes(svgBaseColor, DEFAULT_COLORS))
            }
            2 -> {
                binding.modeList.visibility = View.VISIBLE
                binding.alphaSeekBar.visibility = View.GONE
                binding.alphaText.visibility = View.GONE
                val modes = buildModes(fontColor, DEFAULT_COLORS)
                getModel().setItems(modes)
            }
            // The opacity pane shows the slider and percentage in place of the list.
            3 -> {
                binding.modeList.visibility = View.GONE
                binding.alphaSeekBar.visibility = View.VISIBLE
                binding.alphaText.visibility = View.VISIBLE
                updateOpacityLabel()
            }
        }
    }

    /**
     * Builds the colour list: a picker entry first, with no colour, then one entry per preset. A
     * preset is marked when it equals the selected colour after normalizeColor on both sides, so a
     * custom colour outside the presets leaves none marked.
     */
    fun buildModes(selectedColor: String, customColors: List<String>): List<TeldeRioMode> {
        val modes = ArrayList<TeldeRioMode>()
        // Leading entry opens the free color picker
        modes.add(
            TeldeRioMode(
                2,
                false,
                null,
                true,
                0,
                0
            )
        )
        // Each preset keeps its hex string as given; only the comparison uses the normalised form.
        modes.addAll(customColors.map { hex ->
            TeldeRioMode(
                2,
                TeldeRioPreviewConfig.normalizeColor(hex) == TeldeRioPreviewConfig.normalizeColor(selectedColor),
                hex,
                false,
                0,
                0
            )
        })
        return modes.toList()
    }

    /**
     * Handles a tap in either colour tab: the picker entry opens a bottom dialog, and a preset
     * sets the colour at once.
     */
    fun onColorModeClicked(position: Int, isFontColor: Boolean) {
        val mode = getModel().items[position]
        // Entries of any other type, such as shape entries, are ignored.
        if (mode.type != 2) return
        if (mode.dialogPop) {
            val activity = activity ?: return
            val shownDialog = colorDialog
            // A second tap while the picker is open does nothing.
            if (shownDialog != null && shownDialog.isShowing) return
            var pickedColor: Int? = null
            // Clears the second constructor flag on every colour entry, so no swatch stays marked
            // while a custom colour is being picked.
            getModel().setItems(getModel().items.map { if (it.type == 2) it.copy(it.type, false) else it })
            val dialog = AlertDialog.Builder(activity).create()
            colorDialog = dialog
            val pickerBinding = DialogColorPickerBinding.inflate(activity.layoutInflater)
            dialog.setView(pickerBinding.root)
            pickerBinding.alphaSlider.visibility = View.GONE
            pickerBinding.confirmButton.setOnClickListener {
                pickedColor?.let { color ->
                    val hex = TeldeRioPreviewConfig.normalizeColor(String.format("#%06X", 0xFFFFFF and color))
                    // If the user confirms without moving the picker, pickedColor is still null
                    // and the dialog just closes.
                    if (isFontColor) fontColor = hex else svgBaseColor = hex
                    pushConfigToView()
                }
                dialog.dismiss()
            }
            pickerBinding.colorPicker.addOnColorChangedListener { color -> pickedColor = color }
            // The field is cleared only if it still refers to this dialog, so a newer dialog is
            // not lost.
            dialog.setOnDismissListener { if (colorDialog === dialog) colorDialog = null }
            dialog.show()
            // Window size, gravity, animation and background are applied after show().
            dialog.window?.let { window ->
                window.decorView.setPadding(0, 0, 0, 0)
                val attributes = window.attributes
                // The picker is pinned to the bottom at full width.
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.windowAnimations = 2132082979
                attributes.gravity = Gravity.BOTTOM
                window.attributes = attributes
                window.setBackgroundDrawableResource(2131100791)
            }
        } else {
            // The tapped preset becomes the icon or text colour in normalised form.
            val color = TeldeRioPreviewConfig.normalizeColor(mode.color)
            if (isFontColor) fontColor = color else svgBaseColor = color
            // Marks every colour entry whose normalised colour equals the new one; the picker
            // entry is never marked.
            getModel().setItems(getModel().items.map {
                if (it.type == 2) {
                    it.copy(it.type, !it.dialogPop && TeldeRioPreviewConfig.normalizeColor(it.color) == color)
                } else {
                    it
                }
            })
            pushConfigToView()
        }
    }

    /**
     * Shows the unlock dialog with the design's saved preview image as a thumbnail when that file
     * exists; unlocking applies the design without a watermark.
     */
    fun showWatermarkUnlock(key: String) {
        val activity = activity ?: return
        val preview = File(ControlFiles.getControlDir(activity, key), "preview.jpg")
        val unlockDialog = WaterMaskUnlockDialog()
        // Set to null when preview.jpg is missing from the design's directory.
        unlockDialog.thumbUrl = if (preview.exists()) preview.absolutePath else null
        unlockDialog.previewType = PreviewType.CONTROL_WALLPAPER_LIVE
        unlockDialog.selectedIndex = 0
        unlockDialog.items = emptyList()
        unlockDialog.onUnlock = { applyControl(key, false) }
        unlockDialog.isCancelable = false
        unlockDialog.show(activity.supportFragmentManager, "WaterMaskUnlock")
    }

    /**
     * Applies a saved design. If the required service is off, a guide dialog is shown and the same
     * call is retried on confirm; otherwise the watermark flag is stored, the design is selected
     * and the apply launcher starts.
     */
    fun applyControl(key: String, watermarked: Boolean) {
        val activity = activity ?: return
        watermarkDialog?.dismiss()
        TraceLogger.mark()
        // Returning here leaves hasInstalled and the preferences untouched until the retry
        // succeeds.
        if (!ControlWallpaperHelper.isServiceEnabled(activity)) {
            val guideDialog = PermissionGuideDialog(activity)
            guideDialog.onConfirm = { applyControl(key, watermarked) }
            guideDialog.show()
            return
        }
        // Set before the launch so the instance-state bundle records that the design was applied.
        hasInstalled = true
        TraceLogger.mark()
        // The watermark choice is stored so it can be read outside this screen.
        AppPrefs.putBoolean(activity, "PREF_KEY_CENTER_CONTROL_APPLY_WATERMARKED", watermarked)
        // Selects the design saved under this key.
        ControlWallpaperHelper.setControl(activity, key, true)
        val preview = File(ControlFiles.getControlDir(activity, key), "preview.jpg")
        if (preview.exists()) preview.absolutePath
        val launcher = ApplyLaunchers.get()
        val themeId = IntentExtras.getThemeId(activity.intent).takeIf { it != 0 }
        if (themeId == null && activity !is SearchActivity && activity !is MyThemeActivity) {
            activity is MainActivity
        }
        // Starts the apply flow with DIY_CONTROL as its source and the pendingApply flag.
        launcher.launch(activity, ApplySource.DIY_CONTROL, pendingApply)
    }

    /**
     * Tries ads in order: a ready rewarded ad, then a ready interstitial, then a loading dialog
     * that retries once. After the ad, onRewarded saves and applies the design. The apply button
     * stays disabled while this runs.
     */
    fun showAdOrUnlock(resourceKey: String? = null, allowRetry: Boolean = true, watermarked: Boolean = false) {
        val activity = this.activity ?: return
        if (activity.isDestroyed || activity.isFinishing) return
        // Disabled to block double taps; it is enabled again when no ad can be shown or when the
        // save fails.
        binding.applyButton.isEnabled = false
        val onRewarded: () -> Unit = {
            viewLifecycleOwner.lifecycleScope.launch {
                // Without a given key, the preview is captured and saved first. A null key means
                // the save failed: nothing is applied, and the button is released for another try.
                val key = resourceKey ?: unlockAndSave(null)
                if (key != null) applyControl(key, watermarked) else binding.applyButton.isEnabled = true
            }
        }
        // Logs the intended rewarded view before showing it; the reward callback starts the
        // save-and-apply coroutine.
        if (AdManagerAccess.getInstance(activity).rewardedController.isReady()) {
            val rewardCallback: () -> Unit = { onRewarded() }
            val bundle = Bundle()
            bundle.putString("from", "control_diy_unlock")
            EventReporter.logEvent(bundle, "A_AdReward_ShouldShow")
            AdManagerAccess.getInstance(activity).rewardedController.show(activity) { rewardCallback() }
            return
        }
        // The interstitial path runs the same save-and-apply step when the helper calls back.
        if (AdManagerAccess.getInstance(activity).interstitialController.isReady()) {
            AdHelper.showInterstitialAd(
                activity,
                null,
                "control_diy_unlock",
                { onRewarded() }, false
            )
            return
        }
        // The retry passes allowRetry=false, so a second miss re-enables the button instead of
        // opening another loading dialog. The button is enabled again while the dialog is up.
        if (allowRetry) {
            val adLoadingDialog = AdLoadingDialog()
            // Runs the whole ad chain again with the same key and watermark choice.
            adLoadingDialog.callback = { showAdOrUnlock(resourceKey, false, watermarked) }
            adLoadingDialog.isCancelable = false
            adLoadingDialog.show(activity.supportFragmentManager, "AdLoading")
            binding.applyButton.isEnabled = true
            return
        }
        // No ad and no retry left: the button is freed and nothing is applied.
        binding.applyButton.isEnabled = true
    }

    /**
     * Copies a config into the fields, with normalised colours, and tells the host about the
     * background. It does not push to the preview, so callers follow it with pushConfigToView.
     */
    fun applyPreviewConfig(config: TeldeRioPreviewConfig) {
        shape = config.shape
        svgAlpha = config.svgAlpha
        svgBaseColor = TeldeRioPreviewConfig.normalizeColor(config.svgBaseColor)
        fontColor = TeldeRioPreviewConfig.normalizeColor(config.fontColor)
        background = config.background
        notifyBackgroundChanged()
    }

    /**
     * A newly picked image replaces any blurred state, so the old cached bitmap is recycled and
     * the restore value is cleared before the URI string is stored.
     */
    fun setBackgroundUri(uri: Uri) {
        // Recycling first keeps a bitmap of the previous image from being shown again by
        // toggleBackground.
        recycleCachedBitmap()
        background = uri.toString()
        isBackgroundBlurred = false
        unblurredBackground = null
        updateBackgroundIcon()
        notifyBackgroundChanged()
        pushConfigToView()
    }

    /**
     * Toggles the blurred state of a custom background. Without one, a toast is shown. When
     * blurred, the saved value is restored. Otherwise a usable cached bitmap is used, or the image
     * is loaded through Glide and this method runs again to take the cached-bitmap branch.
     */
    fun toggleBackground() {
        val activity = this.activity ?: return
        // A background equal to the starting config's counts as not custom, so there is nothing to
        // toggle.
        if (!hasCustomBackground()) {
            Toast.makeText(activity, 2132017353, Toast.LENGTH_SHORT).show()
        } else {
            // The restore branch puts back the value saved on the way in.
            if (isBackgroundBlurred) {
                background = unblurredBackground
                isBackgroundBlurred = false
                updateBackgroundIcon()
                notifyBackgroundChanged()
                pushConfigToView()
            } else {
                // A recycled cached bitmap is skipped and the image is loaded again.
                val bitmap = cachedBitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    background = bitmap
                    isBackgroundBlurred = true
                    updateBackgroundIcon()
                    notifyBackgroundChanged()
                    pushConfigToView()
                } else {
                    // The current value is kept as the restore point before the load starts.
                    val bg = this.background
                    if (bg != null) {
                        unblurredBackground = bg
                        Glide.with(this).asBitmap().load(bg).into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // A result for a background that has since been replaced is ignored.
                                if (background != bg) return
                                // The fragment keeps its own immutable ARGB_8888 copy, which it
                                // may recycle later without affecting the bitmap Glide delivered.
                                cachedBitmap = resource.copy(Bitmap.Config.ARGB_8888, false)
                                toggleBackground()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Recycle errors are ignored, and the field is cleared in every case.
     */
    fun recycleCachedBitmap() {
        cachedBitmap?.takeIf { !it.isRecycled }?.let {
            runCatching { it.recycle() }
        }
        cachedBitmap = null
    }

    /**
     * True only when a background is set and it differs from the starting config's background, as
     * judged by isSameBackground.
     */
    fun hasCustomBackground(): Boolean {
        val current = background ?: return false
        // With no starting config, any non-null background counts as custom.
        return !isSameBackground(current, previewConfig?.background)
    }

    /**
     * Skips the update when the fragment has no view or is not added.
     */
    fun updateBackgroundIcon() {
        if (view == null || !isAdded) return
        binding.thirdAction.icon.setImageResource(if (!hasCustomBackground()) 2131231407 else if (isBackgroundBlurred) 2131231406 else 2131231405)
    }

    /**
     * Sends the host a usable Bitmap, or any non-Bitmap background unchanged, including null.
     */
    fun notifyBackgroundChanged() {
        // A recycled bitmap is reported as no background
        val bitmapOrUri = (background as? Bitmap)?.takeIf { !it.isRecycled } ?: background.takeIf { it !is Bitmap }
        callback?.onBackgroundChanged(bitmapOrUri)
    }

    /**
     * Rebuilds the preview's user config from the current fields and applies it; this is the
     * single path by which edits reach the preview.
     */
    fun pushConfigToView() {
        TraceLogger.mark()
        val preview = previewView
        // Opacity and base colour are combined into one colour by TeldeRioPreviewConfig.
        val svgColor = TeldeRioPreviewConfig(svgAlpha = svgAlpha, svgBaseColor = svgBaseColor).svgColor()
        preview?.applyConfig(TeldeRioUserConfig(shape, svgColor, fontColor, background))
    }

    /**
     * Syncs the slider and its label with svgAlpha; 30 gives a fraction of 0.3 and the text "30%".
     */
    fun updateOpacityLabel() {
        val alpha = svgAlpha
        // Changes the slider from code, so the listener sees fromUser false and ignores it.
        binding.alphaSeekBar.setProgressFraction(alpha / 100.0f)
        binding.alphaText.text = "$alpha%"
    }

    /**
     * Without a view, the dialog is dismissed at once; with a view, the dismissal runs in the
     * view's lifecycle scope. Either way the field is cleared.
     */
    fun dismissPhotoLoading() {
        if (view == null) {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        } else {
            // If the view is destroyed first, onDestroyView dismisses the dialog instead.
            viewLifecycleOwner.lifecycleScope.launch {
                loadingDialog?.dismissAllowingStateLoss()
                loadingDialog = null
            }
        }
    }

    /**
     * Captures the preview, saves it with the current user config under controlKey on IO, and
     * records the unlock. It returns the saved key, or null when there is no activity or the save
     * gives a blank key.
     */
    suspend fun unlockAndSave(wallpaperId: Int?): String? {
        val activity = activity ?: return null
        TraceLogger.mark()
        val preview = previewView
        // The content layout is captured with its corner radius set to 0; the finally block
        // restores the radius even if the capture throws.
        var bitmap: Bitmap? = if (preview == null) {
            null
        } else {
            val previewBinding = preview.binding
            try {
                previewBinding.cornerImage.setCornerRadius(0f)
                ControlFiles.captureView(previewBinding.contentLayout)
            } finally {
                // 23 dp converted to pixels: at density 2.75 it is 63.25, truncated to 63.
                previewBinding.cornerImage.setCornerRadius(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, preview.context.resources.displayMetrics).toInt().toFloat()
                )
            }
        }
        // If the content capture gives nothing, the whole preview view is captured instead; the
        // bitmap stays null when there is no preview.
        if (bitmap == null) {
            bitmap = previewView?.let { ControlFiles.captureView(it) }
        }
        // The file write runs on the IO dispatcher while the caller's coroutine waits.
        val savedKey = withContext(Dispatchers.IO) {
            ControlFiles.saveTeldeRio(activity, controlKey, bitmap, previewView?.userConfig)
        }
        // A blank key is treated as a failed save, so nothing is unlocked or recorded.
        if (savedKey.isBlank()) {
            return null
        }
        // With a wallpaper id, that resource is unlocked under the new key; otherwise only an
        // unlock-status row for the key is saved.
        if (wallpaperId != null) {
            resourceViewModel.unlockResource(wallpaperId, savedKey)
        } else {
            resourceViewModel.saveUnlockStatus(ResourceUnlockStatusEntity(savedKey))
        }
        // Every successful save is also passed to DownloadTracker before the key is returned.
        DownloadTracker.record(savedKey)
        return savedKey
    }

}

/*
 * Previews a widget in a dialog that moves from a download state to an install state. installMode
 * switches between them: when false, the install button downloads and unpacks the package; when
 * true, it builds a MyWidgetEntity for the chosen size, hands it to the callback and closes.
 * loadLocalWidget sets widgetItem and then, on the main thread, calls showInstallState, which
 * swaps the pager adapter and reattaches the tab dots. onCreate wires up the banner, the favorite
 * observer, the pager and the click handlers, then tries a local load in the background, so a
 * package that was already unpacked skips the download.
 */
package app.ads3

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import banner.AdBannerProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import databinding.DialogWidgetPreviewBinding
import guard.DismissGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.LauncherUtils
import livedata.WidgetLiveData
import storage.WidgetDownloader
import storage.WidgetFiles
import tracking.ShowSource
import app.viewmodel.FavoriteModel
import viewmodel.ViewModelFactory

class WidgetPreviewDialog : PreviewBaseDialog {
    private var position = 0
    private lateinit var binding: DialogWidgetPreviewBinding
    var widgetItem: WidgetItem? = null
    private var sourceBrief: SourceBrief? = null
    /**
     * When false, the install button downloads; when true, it adds the widget and dismisses the
     * dialog.
     */
    private var installMode: Boolean = false
    var callback: SourceListener? = null
    /**
     * Only the five-argument constructor sets this. With the two-argument constructor it must be
     * assigned before onCreate reads it.
     */
    lateinit var activity: FragmentActivity
    var isCompact: Boolean = false
    private val showBanner: Boolean
    var eventPrefix = "A_Wi_Preview"

    constructor(context: FragmentActivity, showBanner: Boolean) : super(context) {
        this.showBanner = showBanner
    }

    constructor(
        activity: FragmentActivity,
        widget: SourceBrief,
        showBanner: Boolean,
        callback: SourceListener?,
        compact: Boolean
    ) : this(activity, showBanner) {
        sourceBrief = widget
        this.callback = callback
        this.activity = activity
        this.isCompact = compact

        installMode = false
        eventPrefix = "A_Wi_Preview"
    }

    // Loads an already unpacked widget from local storage; on success switches the UI to the install state.
    private suspend fun loadLocalWidget(key: String): Boolean {
        try {
            val dir = WidgetFiles.getWidgetDir(context, key)
            if (!dir.exists() || !dir.isDirectory) return false
            val string = WidgetFiles.getConfigFile(context, key).readText()
            val item = Gson().fromJson(string, WidgetItem::class.java)!!
            // Any exception from check also lands in the catch and yields false, leaving
            // widgetItem unchanged.
            item.check(key)
            widgetItem = item
        } catch (t: Throwable) {
            t.printStackTrace()
            return false
        }
        // The UI change has to run on the main thread, because callers invoke this from the IO and
        // default dispatchers.
        withContext(Dispatchers.Main) {
            showInstallState()
        }
        return true
    }


    override fun inflateContent(context: Context) {
        binding = DialogWidgetPreviewBinding.inflate(layoutInflater)
        setContentView(binding.wRoot)
    }


    private fun handleInstallClick() {
        if (installMode) {
            var wItem: MyWidgetEntity? = null
            // sourceBrief takes precedence: run returns Unit once sourceBrief is non-null, so the
            // elvis falls back to widgetItem only when sourceBrief is null.
            sourceBrief?.run {
                wItem = MyWidgetEntity(
                    storageKey,
                    size = chosenSize(),
                    widgetType = widgetType,

                    )
            } ?: widgetItem?.run {
                // A null key becomes an empty string rather than skipping the entity.
                val p = key ?: ""
                wItem = MyWidgetEntity(
                    p,
                    size = chosenSize(),
                    widgetType = type,

                    )
            }
            val entity = wItem
            if (entity != null) {
                entityAdded = true
                callback?.onWidgetAdded(entity)
            } else {
                Toast.makeText(context, R.string.failed_to_add, Toast.LENGTH_SHORT).show()
            }
            Analytics.logEvent("${eventPrefix}_Install_onClick")
            // The dialog closes on both outcomes, including after the failure toast.
            dismiss()
        } else {
            sourceBrief?.let { brief ->
                val storageKey = brief.storageKey
                val packageUrl = brief.packageUrl
                // widgetRoot is shared state, filled the first time any download needs it.
                if (WidgetFiles.widgetRoot.isEmpty()) {
                    WidgetFiles.widgetRoot = WidgetFiles.getDirPath(context, "widget", null)
                }
                // Every download writes to the same tmp.zip under that root.
                val zipPath = WidgetFiles.widgetRoot + "/tmp.zip"
                // Needs a non-empty storage key and a URL ending in .zip; for example, a URL
                // ending in .json shows a toast and closes the dialog.
                if (storageKey.isNullOrEmpty() || packageUrl == null || !packageUrl.endsWith(".zip")) {
                    Toast.makeText(context, R.string.invalid_widget, Toast.LENGTH_LONG).show()
                    dismiss()
                } else {
                    binding.pbView.visibility = View.VISIBLE
                    binding.tvProgressTip.visibility = View.VISIBLE
                    // The download and unpack run on IO. On success loadLocalWidget already
                    // switches to the install state, so only failure is handled here.
                    GlobalScope.launch(Dispatchers.IO) {
                        // A thrown download error and a false return from loadLocalWidget both
                        // lead to the failure branch.
                        val loaded = try {
                            WidgetDownloader.download(context, brief, packageUrl, zipPath)
                            loadLocalWidget(storageKey)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                            false
                        }
                        // Failure hides the progress views and restores the button so the user can
                        // try again.
                        if (!loaded) {
                            withContext(Dispatchers.Main) {
                                binding.pbView.visibility = View.GONE
                                binding.tvProgressTip.visibility = View.GONE
                                binding.tvInstall.visibility = View.VISIBLE
                                Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
            // The button stays hidden until showInstallState shows it again, or a failed download
            // shows it for another try.
            binding.tvInstall.visibility = View.GONE
            Analytics.logEvent("${eventPrefix}_onDownload_onClick")
        }
    }

    private lateinit var tabMediator: TabLayoutMediator
    private var dismissBlocked = false
    /**
     * While dismissBlocked is true, both cancel and dismiss report to DismissGuard and return
     * early. This also covers the close button and the dismiss calls in handleInstallClick.
     */
    override fun cancel() {
        if (dismissBlocked) {
            DismissGuard.onBlocked(context)
            return
        }
        super.cancel()
    }

    override fun dismiss() {
        if (dismissBlocked) {
            DismissGuard.onBlocked(context)
            return
        }
        super.dismiss()
    }

    /**
     * This can run more than once, from loadLocalWidget and from onCreate; each rebuild resets the
     * chosen page to 0.
     */
    private fun showInstallState() {
        installMode = true
        // The package was read: one page for each size it offers.
        if (widgetItem != null && ::tabMediator.isInitialized) {
            // Resetting position keeps chosenSize matched to the new adapter, whose first page is
            // the one shown.
            binding.viewpager.adapter = WidgetPagerAdapter(sourceBrief, widgetItem)
            position = 0
            // Detaching and then attaching makes the mediator rebuild its tabs from the new
            // adapter's item count.
            tabMediator.detach()
            tabMediator.attach()
        }
        binding.tvInstall.visibility = View.VISIBLE
        binding.tvInstall.setTextColor(context.resources.getColor(R.color.text_w_disable))
        binding.tvInstall.setBackgroundResource(R.drawable.bg_preview)
        binding.tvInstall.setText(
            if (LauncherUtils.isDefaultLauncher(context)) {
                R.string.add_to_home_screen
            } else {
                R.string.add_to_launcher_apps
            }
        )
        binding.pbView.visibility = View.GONE
        binding.tvProgressTip.visibility = View.GONE
    }

    /** The size of the chosen page: the package's size entry once it is read. */
    private fun chosenSize(): Int = widgetItem?.list?.getOrNull(position)?.size ?: (position + 1)

    private fun initCircularRecyclerView() {
        // Two offscreen pages keep the neighbours on each side laid out.
        binding.viewpager.offscreenPageLimit = 2

        binding.viewpager.adapter = WidgetPagerAdapter(sourceBrief, widgetItem)

        // The configuration lambda leaves every tab empty, so the tabs only serve as page dots.
        tabMediator = TabLayoutMediator(
            binding.tabDots,
            binding.viewpager
        ) { _, _ -> }.also { it.attach() }

        (binding.viewpager.getChildAt(0) as? RecyclerView)?.run {
            // ViewPager2's first child is its internal RecyclerView; this turns off its overscroll
            // effect.
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The stored position feeds chosenSize when the widget is installed.
                this@WidgetPreviewDialog.position = position
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (showBanner) {
            binding.nativeBig.loadAd(context)
        }
        // Scoped to the activity's store, so other users of FavoriteModel in the same activity get
        // the same instance.
        viewModel = ViewModelProvider(
            activity.viewModelStore,
            ViewModelFactory(activity.application, 2)
        )[FavoriteModel::class.java]

        // An empty key is used when there is no sourceBrief.
        resultLiveData =
            FavoriteModel.observeFavoriteByKey(sourceBrief?.key ?: "")
        // The activity is the lifecycle owner and outlives the dialog, which is why the dismiss
        // listener removes the observer.
        resultLiveData.observe(activity, observer)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // The pager is built before any install-state switch, because showInstallState only
        // rebuilds it once tabMediator is initialized.
        initCircularRecyclerView()

        if (installMode) {
            showInstallState()
        }

        // Decided once here: widgetView is visible only if widgetItem is still null at creation,
        // and the banner is bound only in that case.
        binding.widgetView.visibility =
            if (widgetItem == null) View.VISIBLE else View.GONE

        if (binding.widgetView.visibility == View.VISIBLE) {
            AdBannerProvider.instance().bind(
                binding.wRoot,
                binding.closeAd,
                binding.ivClosedown,
                isCompact
            )
        }

        binding.resReportView.run {
            resKey = sourceBrief?.key ?: ""
            // The report view appears only when testMode is 1.
            visibility = if (ThemeApplication.testMode == 1) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
        }

        binding.closeAd.setOnClickListener {
            // Both close controls hide widgetView once; taps after that are ignored.
            if (binding.widgetView.visibility != View.VISIBLE) return@setOnClickListener
            binding.widgetView.visibility = View.GONE
        }
        binding.ivClosedown.setOnClickListener {
            if (binding.widgetView.visibility != View.VISIBLE) return@setOnClickListener
            binding.widgetView.visibility = View.GONE
        }

        binding.tvInstall.setOnClickListener {
            handleInstallClick()

        }

        setOnDismissListener {
            resultLiveData.removeObserver(observer)
        }

        // Runs in the background; if the package is already on disk, the dialog reaches the
        // install state without a download.
        sourceBrief?.storageKey?.let { storageKey ->
            GlobalScope.launch {
                loadLocalWidget(storageKey)
            }
        }

        // A widgetItem assigned before the dialog was shown moves it straight to the install
        // state.
        if (widgetItem != null) {
            showInstallState()
        }

        val eventName = "${eventPrefix}_show"
        val bundle = Bundle()
        val from = ShowSource.pendingFrom
        // The pending source is consumed here so the next show event does not report it again.
        ShowSource.pendingFrom = null
        if (from != null) {
            bundle.putString("from", from)
        }
        Analytics.logBundleEvent(bundle, eventName)
    }

    /**
     * Kept as a property so the same instance can be passed to removeObserver on dismiss.
     */
    private val observer =
        Observer<FavoriteResEntity?> {
            favoriteEntity = it
        }
    private lateinit var resultLiveData: WidgetLiveData
    private lateinit var viewModel: FavoriteModel
    private var pending: Boolean = false
    private var handled: Boolean = false
    private var favoriteEntity: FavoriteResEntity? = null
    private var entityAdded = false



    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The binding may be uninitialized if the content was never inflated, so the check guards
        // destroyAd.
        if (::binding.isInitialized) {
            binding.nativeBig.destroyAd()
        }
    }
}

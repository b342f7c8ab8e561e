package app.ui2

import ads.revenue.EventReporter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ads4.AdHelper
import billing.BillViewModelFactory
import billing.BillingViewModel
import app.data.IdGenerator
import app.iconpack.model.IconItem
import repository.BasicsRepository
import app.model.SourceType
import app.iconpack.ui.IconPackAdapter
import app.iconpack.ui.IconActionController
import app.center.controller.ControllerDispatcher
import app.livedata.ThemeLiveDataHolder
import permissions.PermissionUtils
import app.util3.AppUtils
import app.viewmodel.ResourceViewModel
import viewmodel.ThemeInstallViewModel
import viewmodel.ViewModelFactory
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallIconActivity

abstract class ThemeInstallFragment : Fragment() {

    // ===== 静态字段 =====
    companion object {
        @JvmField
        var logTag = "A_T_Install_I"

        @JvmField
        var themeType = "theme"

        /** The prefix of the rows' events (the same as [logTag]). */
        val eventSource: String get() = logTag

        /** Where the rows' ads are shown from (the same as [themeType]). */
        val adSource: String get() = themeType
    }

    // ===== 基础字段 =====
    var listKey = ""                        // 原始 key
    lateinit var key: String                      // 实际使用的 key
    var items: List<IconItem> = emptyList()

    // ===== 状态 =====
    private var labelRes = R.string.install
    @JvmField
    var isSelected: Boolean = false
    var isFree: Boolean = false

    var isInstalled: Boolean = false

    var isLoading: Boolean = false
    var themeId: Int = 0

    abstract fun setupContent()

    /** Whether the list's adapter is made yet (in onViewCreated). */
    val adapterReady: Boolean get() = ::adapter.isInitialized

    fun syncAdapterFlag() {
        if (!::adapter.isInitialized) return
        // True when the theme is free or already installed. The guard exists because the adapter
        // is only created in onViewCreated.
        adapter.isPremiumTheme = isFree || isInstalled
    }

    // ===== UI =====
    var progressBar: ProgressBar? = null
    var labelView: TextView? = null
    lateinit var adapter: IconPackAdapter
    /** Set while an icon row's app picker is open (ControllerDispatcher kind 26, DismissListener kind 7). */
    var pickerShown = false
    /** The apps that picker offers: the installed apps once read (empty until then). */
    val selectedPackages: List<apps.AppInfo> get() = repository.ThemeLiveDataHolder.instance?.apps?.value ?: emptyList()
    fun iconAdapter(): IconPackAdapter = adapter
    fun getItemAdapter(): IconPackAdapter = adapter

    /** After a row changed (an app picked for it): the list, selection and label are read again. */
    fun refresh() {
        items = adapter.currentList
        isSelected = items.any { it.isSelected }
        refreshLabel()
    }

    // ===== ViewModel =====
    lateinit var model: ThemeInstallViewModel

    private lateinit var billModel: BillingViewModel

    // ==========================
    // Lifecycle
    // ==========================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        listKey = arguments?.getString("list_key") ?: ""
        // Uses the part before the first "~", or the whole string if there is none; "abc~2" gives
        // "abc". A missing argument gives "", which stops onViewCreated.
        key = listKey.substringBefore("~")

        val activity = activity ?: return
        model = ViewModelProvider(
            this,
            ViewModelFactory(
                activity.application,
                5
            )
        )[ThemeInstallViewModel::class.java]

        billModel = ViewModelProvider(
            this,
            BillViewModelFactory(0)
        )[BillingViewModel::class.java]

        EventReporter.logEventName("${logTag}_onCreate")
    }


    final override fun onResume() {
        super.onResume()

        // Rebinds row 0 when the rollout config marks the first item free.
        if (adapterReady && AdHelper.getInstance().getRolloutConfig(false).firstFree
            && adapter.currentList.size > 0
        ) adapter.notifyItemChanged(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = activity ?: return
        if (key.isEmpty()) return

        // setupContent runs before the adapter exists, so anything it calls must tolerate an
        // uninitialized adapter, as syncAdapterFlag does.
        setupContent()
        // 🔥 在这里初始化（唯一一次）
        adapter = IconPackAdapter(
            ctx,
            listKey,
            this is IconDiyFragment,
            viewLifecycleOwner
        )
        adapter.installHelper = IconActionController.ConfigListener(ControllerDispatcher(this, 26)::onItemClicked)

        // The view is the owner here, so these observers are removed when the view is destroyed.
        ThemeLiveDataHolder.getInstance()
            .themeLiveData
            .observe(viewLifecycleOwner) { onThemeDownloaded(it) }

        ThemeLiveDataHolder.getInstance()
            .iconLiveData
            .observe(viewLifecycleOwner) { onIconDownloaded(it) }

        // Keeps a copy of the adapter's list and recomputes isSelected on every change.
        adapter.listener = { list: List<IconItem> ->
            items = list.toList()
            isSelected = items.any { it.isSelected }
            labelView?.text = getString(labelRes)
        }

        // 基础 LiveData
        model.basicsState.observe(viewLifecycleOwner) {
            onBasicsState()
        }

        // 下载状态
        ThemeInstallViewModel.getInstallState(key).observe(viewLifecycleOwner) {
            onDownloadState(it)
        }

        // 计费状态
        billModel.purchaseState.observe(viewLifecycleOwner) {
            onPurchaseState(it)
        }

        // Flips between install and select_all. If setAllChecked refuses, the label resets to
        // install and the text is left as it was.
        labelView?.setOnClickListener {
            when {
                labelRes == R.string.install -> labelRes = R.string.select_all
                labelRes == R.string.select_all -> labelRes = R.string.install
            }
            val ok = adapter.setAllChecked(labelRes == R.string.select_all)
            if (!ok) {
                labelRes = R.string.install
            } else {
                labelView?.text = getString(labelRes)
            }

        }

        // 解锁状态
        model.unlockStatus(key).observe(viewLifecycleOwner) {
            onUnlockStatus(it)
        }

        // Scoped to the activity, so other fragments in the same activity share this instance.
        val ownerVm = ViewModelProvider(
            ctx,
            ViewModelFactory(ctx.application, 3)
        )[ResourceViewModel::class.java]

        ResourceViewModel.observeUnlockStatus(key)
            .observe(viewLifecycleOwner) {
                onState(ownerVm)
            }

        // For the "theme" type, resources are looked up under the icon tab key rather than the raw
        // key.
        ResourceViewModel.observeWatermark(
            if (themeType == "theme") AdHelper.buildTabKey(
                key,
                SourceType.ICON
            ) else key
        )
            .observe(viewLifecycleOwner) {
                onLiveData(it)
            }
    }

    fun launchInstall(list: List<IconItem>) {
        val ctx = activity ?: return
        if (list.isEmpty()) return

        val key = Try2InstallIconActivity.key
        val fragmentKey = listKey

        val finalItems = list.map { item ->
            // 1️⃣ 取回对应 index
            val index = adapter.currentList.indexOfFirst { it.iconName == item.iconName }.takeIf { it >= 0 } ?: 0

            // 2️⃣ 关联对应数据，保证 canApply 状态正确
            val exists = adapter.canApplyIconPack(item, index)

            item.copy(canApply = exists)
        }

        // 3️⃣ 确保身份信息存在
        IdGenerator.ensureIdentifiers(ctx)

        // Mode 2 skips both the autostart and the permission checks.
        if (Try2InstallIconActivity.mode != 2) {
            // 4️⃣ 自启动权限检测
            if (!AppUtils.isAutostartAllowed(ctx)) {
                AppUtils.openManufacturerPermissionSettings(ctx)
                Toast.makeText(ctx, R.string.autostart_setup_toast, Toast.LENGTH_LONG).show()
                return
            }

            // 5️⃣ 权限检测
            try {
                if (!PermissionUtils.hasPermission(ctx)) {
                    Toast.makeText(ctx, R.string.permission_def, Toast.LENGTH_LONG).show()
                    return
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                Toast.makeText(ctx, R.string.permission_check_failed, Toast.LENGTH_LONG).show()
                return
            }
        }

        // 6️⃣ 保存到 Try2InstallIconActivity 静态中
        Try2InstallIconActivity.pendingKey = null
        Try2InstallIconActivity.pendingPack = null
        Try2InstallIconActivity.key = fragmentKey
        Try2InstallIconActivity.iconList.clear()
        if (finalItems.isEmpty()) return
        finalItems.forEach {
            Try2InstallIconActivity.iconList.add(it.copy())
        }
        Try2InstallIconActivity.launchPending = true

        // 7️⃣ 启动 Try2InstallIconActivity
        val intent = Intent(ctx, Try2InstallIconActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }

    /**
     * Returns the intended label even when setAllChecked fails. In that case labelRes stays
     * unchanged.
     */
    open fun toggleLabel(): Int {
        val newLabelRes = if (labelRes == R.string.install) R.string.select_all else R.string.install
        val ok = adapter.setAllChecked(newLabelRes == R.string.select_all)
        if (ok) {
            labelRes = newLabelRes
            labelView?.setText(newLabelRes)
        }
        return newLabelRes
    }

    /**
     * State 0 maps to install and 1 to select_all. Any other value leaves the label untouched.
     */
    open fun refreshLabel() {
        if (adapter.getSelectionState() == 0) {
            labelRes = R.string.install
            labelView?.setText(R.string.install)
        } else if (adapter.getSelectionState() == 1) {
            labelRes = R.string.select_all
            labelView?.setText(R.string.select_all)
        }
    }

    /**
     * Coins the user has: the pack's coin unlock needs its price. Set (by another version's
     * ReleaseCounterCoroutine), it changes the shown balance until the ledger is read again.
     */
    var retryCount: Int
        get() = BasicsRepository.getInstance().coins.value ?: 0
        set(value) { BasicsRepository.getInstance().coins.value = value }

    private var vip = false
    private var adUnlocked = false

    /** The pack's icons were read: they become the list, locked unless the pack is free, unlocked or VIP. */
    fun onDownloadState(list: List<IconItem>?) {
        if (list == null) return
        list.forEach { it.isLocked = it.isLocked && !(isFree || vip); it.isSelectable = !it.isLocked && it.isAvailable }
        adapter.installHelper2(list)
        items = adapter.currentList
        progressBar?.visibility = View.GONE
        refreshLabel()
        syncAdapterFlag()
    }

    /** The pack's unlock row: an unlocked pack installs without coins. */
    fun onUnlockStatus(unlocked: Boolean?) {
        isFree = unlocked == true
        unlockItems()
    }

    /** VIP installs every icon without an unlock. */
    fun onPurchaseState(purchased: Boolean?) {
        vip = purchased == true
        adapter.isProUser = vip || adUnlocked
        unlockItems()
    }

    /** The icon tab's watermark row: an ad removed the watermark of the pack's icons. */
    fun onLiveData(row: Any?) {
        adUnlocked = row != null
        adapter.isProUser = vip || adUnlocked
        adapter.notifyDataSetChanged()
    }

    /** The coin balance changed: the install label follows. */
    fun onBasicsState() = refreshLabel()

    /** The pack's unlock rows changed: the rows are drawn again. */
    fun onState(model: ResourceViewModel) = adapter.notifyDataSetChanged()

    /** A theme was installed from its install screen. */
    fun onThemeDownloaded(key: String?) = onIconDownloaded(key)

    /** Icons of this pack were installed: the rows show it. */
    fun onIconDownloaded(key: String?) {
        if (key == null || key.substringBefore("~") != this.key) return
        isInstalled = true
        syncAdapterFlag()
        adapter.notifyDataSetChanged()
    }

    /** The coin unlock went through: every icon that has its app is installed. */
    fun onThemeInstalled(price: Int) {
        isFree = true
        unlockItems()
        launchInstall(adapter.currentList.filter { it.isAvailable && !it.packageName.isNullOrEmpty() })
    }

    private fun unlockItems() {
        if (!::adapter.isInitialized) return
        val open = isFree || vip
        adapter.currentList.forEach { if (open) it.isLocked = false; it.isSelectable = !it.isLocked && it.isAvailable }
        syncAdapterFlag()
        adapter.notifyDataSetChanged()
    }
}

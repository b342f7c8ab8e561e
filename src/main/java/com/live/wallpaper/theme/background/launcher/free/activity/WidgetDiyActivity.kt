/*
 * Lets the user build a DIY home-screen widget from gallery images. onCreate reads the widget size
 * and optional theme key from the intent, picks the preview view for that size, and wires the
 * horizontal list of image slots to the image picker. Each picked image comes back through
 * onActivityResult into the slot stored in pendingImageIndex. List changes start a background save
 * of the non-empty image paths. isLoading and isSaving drive the save button state, and onDestroy
 * deletes the draft of a new theme that was never saved.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.clicks.WidgetAdapter
import banner.AdBannerProvider
import ads.revenue.EventReporter
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import app.ads4.RemoteConfig
import databinding.WidgetDiyBinding
import model.FeatureType
import debug.AdDebugLog
import app.iconpack.ui.GridSpacingDecoration
import repository.BasicsRepository
import storage.DiyStorageManager
import util.AppUtils
import app.viewmodel.ThemeResourceLoader
import viewmodel.ThemeViewModel
import viewmodel.ViewModelFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.github.dhaval2404.imagepicker.ImagePicker
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.model.TimeMode
import com.live.wallpaper.theme.background.launcher.free.model.primaryUsesCoins

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WidgetDiyActivity : BaseResInstallActivity() {

    lateinit var binding: WidgetDiyBinding
    lateinit var model: ThemeViewModel
    private lateinit var billModel: BillingViewModel
    lateinit var imageDragAdapter: WidgetAdapter
    private lateinit var previewView: ImageView

    // 状态保护标志
    var isSaving = false
    /**
     * Mirrors the ThemeResourceLoader LiveData. While it is true, updateSaveButton shows the
     * loading state and isUnlocked returns true.
     */
    private var isLoading = false
    private var pendingSize = 0
    /**
     * Comes from the intent extra, defaulting to 1. It selects the visible preview image (1, 2, or
     * the third image for any other value) and the fallback drawable (2 uses preview_2, anything
     * else uses preview_1).
     */
    var widgetSize = 1 // 创建小部件时分配的大小
    /**
     * Starts at the first TimeMode constant; each tap on timeModeButton moves it to the next one.
     */
    @JvmField var timeMode = TimeMode.values()[0]  // 默认时间模式
    var themeKey = ""  // 主题唯一标识
    var isNewTheme = true  // 是否是新主题
    /**
     * A value of -1 means no slot is awaiting a picked image. onActivityResult writes only when
     * the index is inside the current list.
     */
    var pendingImageIndex = -1  // 待替换的图片索引

    private val resType: FeatureType = FeatureType.DIY_WIDGET


    /**
     * Because it is lazy, it is evaluated only the first time updateSaveButton formats it into the
     * action_save text.
     */
    val maxImageCount by lazy { AppUtils.getRemainingFavorites() }

    init {
        // Runs when the activity object is constructed, which is before onCreate.
        AdBannerProvider.getInstance()
    }

    override fun isAdsHidden(): Boolean = false  // 显示广告

    /**
     * Returns true while the save button is disabled, a save is running, or resources are loading.
     */
    override fun isUnlocked(): Boolean = !binding.confirmButton.isEnabled || isSaving || isLoading  // 是否解锁

    override val sourceType: FeatureType get() = resType  // 获取源类型

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(resultCode){
            RESULT_OK -> {
                val uri = data?.data
                if (uri != null) {
                    val images = imageDragAdapter.getImages()
                    val index = pendingImageIndex
                    // Example: if the add button found no empty slot, index is -1 and the list
                    // stays unchanged, but the picked image still becomes the preview and saving
                    // is enabled.
                    if (index >= 0 && index < images.size) {
                        images[index] = uri.toString()
                        imageDragAdapter.notifyItemChanged(index)
                    }
                    // Reset so that a later picker result cannot overwrite the same slot again.
                    pendingImageIndex = -1  // 重置
                    loadPreview(uri.toString())  // 重新加载预览
                    binding.confirmButton.isEnabled = true  // 启用保存按钮
                }
            }

            ImagePicker.RESULT_ERROR -> {
                // ImagePicker supplies the message when data is present. It is logged only when
                // AdDebugLog.enabled is set, and the user always sees the same generic toast. A
                // cancelled pick matches neither branch and does nothing.
                val mess = if (data != null){ ImagePicker.getError(data) }else{ "Unknown Error!" }
                if (AdDebugLog.enabled) Log.w("WidgetDiyActivity", mess)
                Toast.makeText(this, R.string.image_load_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ==================== 初始化 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra both give size 1.
        widgetSize = intent?.getIntExtra("com.themekit.lite.widgets.themes.widget.size", 1) ?: 1

        // 获取 themeKey 和判断是否新主题
        themeKey = intent?.getStringExtra("key") ?: ""
        // A missing or empty "key" extra marks this as a new theme, and only new themes have their
        // draft deleted in onDestroy.
        isNewTheme = themeKey.isEmpty()
        if (isNewTheme) {  // 创建新的主题 key（包含时间戳，确保唯一）
            // For example, size 2 yields "Widget_DIY_2_" followed by the current epoch
            // milliseconds, so two new themes created in different milliseconds get different
            // keys.
            themeKey = "Widget_DIY_${widgetSize}_${System.currentTimeMillis()}"
        }

        imageDragAdapter = WidgetAdapter()
        // The callback is attached before the adapter is set on the RecyclerView further down.
        imageDragAdapter.callback = WidgetAdapter.Owner(this)

        // 初始化布局
        val view = layoutInflater.inflate(R.layout.activity_widget_diy_control, null, false)
        // The cast throws ClassCastException if the inflated layout's root is not a
        // ConstraintLayout.
        val root = view as ConstraintLayout

        binding = WidgetDiyBinding.bind(view)
        setContentView(root)

        // 获取 ThemeViewModel
        model = ViewModelProvider(this, ViewModelFactory(application, 6))[ThemeViewModel::class.java]

        EventReporter.logEventName("A_Wi_Diy_onCreate")

        // 绑定广告 Banner
        lifecycle.addObserver(binding.adBanner)

        // 获取 BillingViewModel
        billModel = ViewModelProvider(this, BillViewModelFactory(0))[BillingViewModel::class.java]

        // 检查解锁方式
        val context = ThemeApplication.instance
        val unlockMode = AppUtils.getUnlockMode(context)

        // The premium layout can appear only in coin mode. The purchaseState observer then also
        // hides it for VIP users, and a null state counts as not VIP.
        val isCoinMode = unlockMode.primaryUsesCoins()

        // Hidden immediately, because the purchaseState observer runs only once the activity is
        // started.
        if (!isCoinMode) binding.premiumLayout.visibility = View.GONE

        // 观察会员状态
        billModel.purchaseState.observe(this) { isVip ->
            binding.premiumLayout.isVisible = isCoinMode && isVip != true
        }

        // 根据远程配置和去广告状态显示/隐藏广告
        if (RemoteConfig.getInstance().getConfig(false).widgetDiyEnabled && !AdsConfig.isVip()) {
            // The banner is shown only when the remote config enables it for this screen and the
            // user is not VIP. The collapsible flag is read from the same config.
            binding.adBanner.visibility = View.VISIBLE
            val isCollapsible = RemoteConfig.getInstance().getConfig(false).widgetDiyCollapsible
            binding.adBanner.setAdView(isCollapsible)
        } else {
            binding.adBanner.visibility = View.GONE
        }

        // 观察资源加载结果
        BasicsRepository.getInstance().result.observe(this) { filePath ->
            pendingSize = 0// 重置尺寸
            // An empty path makes loadPreview fall back to the first non-empty slot or to the
            // default drawable.
            loadPreview(filePath) // 装载预览
        }

        // 观察资源下载状态
        ThemeResourceLoader.loadResources().observe(this) { loading ->
            isLoading = loading == true
            // The loading bar and the save button state follow every emission; a null emission
            // counts as not loading.
            binding.loadingBar.isVisible = isLoading
            updateSaveButton()
        }

        binding.timeModeButton.setOnClickListener {  // 时间模式选择按钮：切换到下一个时间模式
            val modes = TimeMode.values()
            // Wraps around: from the last constant, (ordinal + 1) % size gives index 0.
            setTimeMode(modes[(timeMode.ordinal + 1) % modes.size])
        }

        // The button stays disabled until an image is picked, or the time mode changes while at
        // least one slot has an image.
        binding.confirmButton.isEnabled = false  // 禁用保存按钮
        binding.sizeOneImage.isVisible = widgetSize == 1 // 显示顶部相对于 size 的图片
        binding.sizeTwoImage.isVisible = widgetSize == 2
        binding.sizeThreeImage.isVisible = widgetSize == 3

        // previewView is assigned later in onCreate than the LiveData observers that call
        // loadPreview. This still works because those observers receive values only after the
        // activity reaches STARTED.
        previewView = when (widgetSize) { // 设置 previewView 为当前 size 的图片
            1 -> binding.sizeOneImage
            2 -> binding.sizeTwoImage
            else -> binding.sizeThreeImage
        }

        binding.premiumLayout.setOnClickListener {   // 补充premium图标点击事件
            // When the dialog reports true, the save button state is refreshed.
            AppUtils.walletBehavior.showLoadFavoritesDialog(this, binding.premiumLayout) { shouldInstall ->
                if (shouldInstall) updateSaveButton()
            }
        }

        val gridLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.imagesList.layoutManager = gridLayoutManager
        // Converts 7dp to whole pixels for the spacing between list items.
        val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics).toInt()
        val itemDecoration = GridSpacingDecoration(0, spacing)
        binding.imagesList.addItemDecoration(itemDecoration)
        binding.imagesList.adapter = imageDragAdapter

        lifecycleScope.launch { fetchResourcesBlock() }

        // 变更监听：图片变更时更新状态
        imageDragAdapter.setOnItemChanged {
            // Each change saves the non-empty images on IO and refreshes the save button state.
            saveImagesAsync(0)  // 自动保存（异步，避免阻塞主线程）
            updateSaveButton()
        }


        // 处理 item 点击：打开图片选择器（替换图片）
        imageDragAdapter.setOnItemClick { index, _ ->
            pendingImageIndex = index
            // The cropped gallery result returns through onActivityResult with pendingImageIndex
            // already set.
            ImagePicker.with(this).galleryOnly().crop().start()
        }

        binding.addButton.setOnClickListener {  // 添加按钮：选择图片放入第一个空位
            // Gives -1 when every slot is already filled.
            pendingImageIndex = imageDragAdapter.getImages().indexOfFirst { it.isEmpty() }

            // 打开系统相册选择图片
            ImagePicker.with(this).galleryOnly().crop().start()
        }

        // 保存按钮
        binding.confirmButton.setOnClickListener {
            // Runs in lifecycleScope, so this work is cancelled when the activity is destroyed.
            lifecycleScope.launch { startPrimaryOperation(this@WidgetDiyActivity) }
        }

        // 帮助按钮
        binding.helpButton.setOnClickListener {
            AppUtils.showWidgetHelp(this)
        }

        // 返回按钮
        binding.backImage.setOnClickListener {
            // Leaving is refused while a save is running.
            if (isSaving) {
                Toast.makeText(this, R.string.toast_saving, Toast.LENGTH_SHORT).show()
            } else {
                finish()
            }
        }

        // 根布局点击：清除焦点
        binding.rootLayout.setOnClickListener {
            currentFocus?.clearFocus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Existing themes and new themes with a save in progress keep their stored data.
        if (isNewTheme && !isSaving && themeKey.isNotEmpty()) {  // 清除未保存的草稿
            DiyStorageManager.clearDraft(DiyStorageManager.buildKey(this, themeKey))
        }
    }

    /**
     * Returns as soon as the IO save has been launched; it does not wait for the save to finish.
     */
    override suspend fun fetchResources() = saveImagesAsync(0)

    // ==================== 核心保存逻辑 ====================

    /**
     * 保存图片列表
     */
    private fun saveImagesAsync(resource: Int) {
        // Read-only view of the adapter's slot list; the filter below copies the paths into a
        // separate list.
        val safeList = Collections.unmodifiableList(imageDragAdapter.getImages())
        val images = safeList ?: return
        val imagePaths = ArrayList<String>()// 仅传递图片路径
        // Example: the slots ["a", "", "b"] become ["a", "b"].
        for (image in images) { if (image.isNotEmpty()) imagePaths.add(image) }
        // When every slot is empty, nothing is launched and no save happens.
        if (imagePaths.isEmpty()) return// 无图片时不保存
        // The IO coroutine receives its own copy of the paths, so later edits to the adapter do
        // not change what is saved.
        lifecycleScope.launch(Dispatchers.IO) { saveImagesBlock(resource, imagePaths) }
    }


    /**
     * 更新保存按钮的显示
     */
    fun updateSaveButton() {
        // While saving or loading, the button shows the loading text with no lock icon. Otherwise
        // it shows the save text with maxImageCount and the lock icon.
        if (isSaving || isLoading) {
            binding.statusText.setText(R.string.diy_loading)
            binding.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.confirmButton.setBackgroundResource(R.drawable.bg_white_rounded)
        } else {
            binding.statusText.text = getString(R.string.action_save, maxImageCount)
            binding.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_diy_lock, 0)
            binding.confirmButton.setBackgroundResource(R.drawable.bg_primary_ripple)
        }
    }

    // ==================== UI 更新 ====================

    fun loadPreview(uriString: String) {
        var effectivePath = uriString
        // Converts 20dp to pixels for the corner radius on both the image and the fallback
        // drawable.
        val imageRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()

        // An empty argument means "show the current list", so the first non-empty slot is used, or
        // the size-based default drawable when there is none.
        if (uriString.isEmpty()) effectivePath = imageDragAdapter.getImages().firstOrNull { it.isNotEmpty() } ?: ""
        if (effectivePath.isNotEmpty()) {  // 统一用 Glide 加载网络图/本地图
            Glide.with(this@WidgetDiyActivity).asDrawable().load(effectivePath.toUri())
                .transform(CenterCrop(), RoundedCorners(imageRadiusPx)).into(previewView)
        } else {  // 无图片时加载默认预览图
            val res = if (widgetSize == 2) R.drawable.bg_widget_preview_2 else R.drawable.bg_widget_preview_1
            Glide.with(this@WidgetDiyActivity).asDrawable().load(res)
                .transform(CenterCrop(), RoundedCorners(imageRadiusPx)).into(previewView)
        }

        // 更新计数
        val nonEmptyImages = imageDragAdapter.countNonEmpty();
        // For example, two filled slots out of four format the string with 2 and 4.
        val text = getString(R.string.diy_count_short, nonEmptyImages, imageDragAdapter.getImages().size)
        binding.countText.setText(text)// 更新 countText（用 string 资源）
    }

    private fun setTimeMode(mode: TimeMode) {  // 辅助方法：更改时间模式
        // Choosing the current mode again changes neither the label nor the button.
        if (mode == timeMode) return
        timeMode = mode
        binding.timeModeText.setText(mode.text)
        val currentImageCount = imageDragAdapter.countNonEmpty();
        // A mode change enables saving only if at least one slot holds an image.
        val enable = currentImageCount > 0
        binding.confirmButton.isEnabled = enable  // 启用/禁用 DIY 按钮
    }
}

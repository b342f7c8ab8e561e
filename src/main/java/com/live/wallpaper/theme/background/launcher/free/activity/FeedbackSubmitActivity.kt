/*
 * Collects a feedback message with optional image and video attachments, and uploads chosen files
 * through the Support SDK's upload provider. onCreate reads the mode, source id and prefilled text
 * from the intent, then sets up two horizontal preview lists and the input, back and submit
 * handlers. launchPicker records pickerType before opening a picker. onActivityResult reads
 * pickerType to choose the next step: an image file URI is uploaded directly, while a video
 * content URI is size-checked and passed to FeedbackFileCopyCoroutine on the IO dispatcher.
 * uploadFile shows the progress overlay and arms a 30-second task on the main handler, which
 * cancelTimeout removes.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import ui.ClickHandler
import watcher.HintWatcher
import app.tasks2.SwitchRunnable
import imagepicker.ResInstallHost
import imageprovider.PickerKind
import app.center.controller.ControllerDispatcher
import app.clicks.FeedbackFileCopyCoroutine
import feedback.FeedbackItemListener
import feedback.FeedbackAdapterProvider
import app.clicks.FeedbackSubmitClickListener
import feedback.FeedbackUploadCallback
import app.iconpack.ui.GridSpacingDecoration
import databinding.FeedbackBinding
import app.ads.MultiRoleHandler
import debug.AdDebugLog
import widget.HintFocusListener
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zendesk.support.Support

/**
 * 提交反馈
 * Intent: status=FeedbackMode, status_2=sourceId, status_3=预填的反馈内容(可空)
 *
 * 附件上传:
 *  - 选文件 → 后缀校验 → 通过 zendesk UploadProvider 上传
 *  - 上传期间显示遮罩, 30s 超时回调
 */
class FeedbackSubmitActivity : BaseActivity() {

    private val logTag = "FeedbackSubmitActivity"
    /**
     * Assigned in onCreate only when the intent carries a FeedbackMode under "status". Otherwise
     * onCreate finishes before assigning it, so read it only after a successful onCreate.
     */
    private lateinit var currentFeedbackMode: FeedbackMode
    /** The rating sent with the feedback (the form asks none: 0). */
    var rate = 0
    /**
     * Taken from "status_2", and empty when that extra is absent.
     */
    private var sourceId = ""
    lateinit var binding: FeedbackBinding
    /**
     * Set by launchPicker before a picker opens, so onActivityResult can tell which picker
     * produced the result.
     */
    private var pickerType = 0  // 0=没选, 1=选图片, 2=选视频
    private val backEnabled = true   // BaseActivity 钩子
    val pickedUris = ArrayList<Uri>()
    /** The support desk's tokens of the uploads, in the order of [pickedUris]. */
    val pendingUris = ArrayList<String>()
    /**
     * At most one timeout is pending, because uploadFile cancels the previous one before posting a
     * new one.
     */
    private var timeoutTask: SwitchRunnable? = null  // 上传 30s 超时回调
    /**
     * Bound to the main looper, so the timeout task runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    val imageAdapter by lazy(FeedbackAdapterProvider(this, 0))  // 图片区预览
    val videoAdapter by lazy(FeedbackAdapterProvider(this, 1))  // 视频区预览 (横向)

    override fun finish() {
        super.finish()
        // Called after super.finish so this transition replaces the default exit animation.
        overridePendingTransition(R.anim.feedback_enter, R.anim.feedback_exit)
    }

    override fun isBackEnabled(): Boolean = backEnabled

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 64 logs the "extra.error" text and resets pickerType. Any other non-OK
        // result, such as a cancel, returns with pickerType unchanged until the next launchPicker
        // call.
        if (resultCode != RESULT_OK) {
            if (resultCode == 64) {  // 选择器返回错误
                val error = data?.getStringExtra("extra.error") ?: "Unknown Error!"
                if (AdDebugLog.enabled) Log.w(logTag, error)
                Toast.makeText(this, 2132017429, Toast.LENGTH_SHORT).show()
                pickerType = 0
            }
            return
        }
        // A null URI, or one whose scheme does not match the current pickerType, falls through and
        // only resets pickerType.
        val uri = data?.data
        if (uri != null) {
            if (pickerType == 1 && uri.scheme == "file") {  // 图片: 直接上传本地文件
                val path = uri.path
                if (path != null) {
                    uploadFile(File(path), true)
                } else {
                    Toast.makeText(this, getString(R.string.unknown), Toast.LENGTH_SHORT).show()
                }
            } else if (pickerType == 2 && uri.scheme == "content") {  // 视频: 先查大小, 再在 IO 线程处理
                // 优先从 _size 列取大小, 取不到再读文件描述符长度
                val size: Long? = contentResolver.query(uri, arrayOf("_size"), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex("_size")
                        if (index != -1) cursor.getLong(index) else null
                    } else {
                        null
                    }
                } ?: try {
                    contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
                } catch (e: Exception) {
                    null
                }
                if (size == null) {
                    Toast.makeText(this, getString(R.string.unknown), Toast.LENGTH_SHORT).show()
                } else if (size >= 30L * 1024 * 1024) {  // 30 MB 上限
                    Toast.makeText(this, getString(2132018586), Toast.LENGTH_SHORT).show()
                } else {
                    // The overlay is shown on the main thread before the background work starts.
                    binding.progressOverlay.visibility = View.VISIBLE
                    lifecycleScope.launch(Dispatchers.IO) { FeedbackFileCopyCoroutine(this@FeedbackSubmitActivity, uri).run() }
                }
            }
        }
        pickerType = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // return finish() ends the activity and leaves onCreate, so none of the setup below runs.
        currentFeedbackMode = (intent?.getSerializableExtra("status") as? FeedbackMode) ?: return finish()
        sourceId = intent?.getStringExtra("status_2") ?: ""
        val prefillContent = intent?.getStringExtra("status_3") ?: ""

        // 标题栏下移: topMargin 加上 max(状态栏高度, 24dp)
        binding.topBar.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            val baseTop = lp.topMargin
            val push = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
            ).toInt()
            val statusBar = resources.getIdentifier("status_bar_height", "dimen", "android").let {
                if (it > 0) resources.getDimensionPixelSize(it) else 0
            }
            // Example: a base margin of 0 at density 2.0 gives a 48 px push. With a 63 px status
            // bar the margin becomes 63, and a missing status-bar dimen (id 0) gives 0, so the 48
            // px minimum applies.
            lp.topMargin = baseTop + maxOf(push, statusBar)
            // Reassigning layoutParams makes the view request a layout with the new margin.
            layoutParams = lp
        }

        binding.titleText.isSelected = true  // 标题跑马灯
        // toInt truncates, so at density 2.75 the divider is 2 px.
        val dividerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
        binding.imageList.apply {  // 图片预览 横向
            layoutManager = LinearLayoutManager(this@FeedbackSubmitActivity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(GridSpacingDecoration(0, dividerSize))
            adapter = imageAdapter
        }
        imageAdapter.attachListener(FeedbackItemListener(this, 0))
        imageAdapter.attachCallback(MultiRoleHandler(this, 10))
        // Starts the image list empty.
        imageAdapter.submitList(null)

        binding.videoList.apply {  // 视频预览 横向
            layoutManager = LinearLayoutManager(this@FeedbackSubmitActivity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(GridSpacingDecoration(0, dividerSize))
            adapter = videoAdapter
        }
        videoAdapter.submitList(null)
        videoAdapter.attachListener(FeedbackItemListener(this, 1))
        videoAdapter.attachCallback(ControllerDispatcher(this, 4))

        if (currentFeedbackMode.suggestion) {  // 建议模式下输入框换一套 hint
            val hint = getString(R.string.suggestRetentionReasonSubtitle)
            binding.contentInput.apply {  // 输入框提示文案切换
                this.hint = hint
                onFocusChangeListener = HintFocusListener(this, getString(2132017624))
            }
        }

        binding.contentInput.apply {  // 反馈内容输入框 + 字数统计 (300 字上限)
            // The length filter also applies to setText, so a prefill longer than 300 characters
            // is cut to 300.
            filters = arrayOf(InputFilter.LengthFilter(300))
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            addTextChangedListener(HintWatcher(binding.charCount, 5))
        }

        // Set after the filter and HintWatcher are installed, so both see the prefilled text.
        if (prefillContent.isNotEmpty()) binding.contentInput.setText(prefillContent)  // 预填内容

        binding.topBar.setOnClickListener(FeedbackSubmitClickListener(this, 0))

        binding.emailHint.hint = AdDebugLog.asHintTitle(getString(R.string.emailAddress))  // 邮箱提示
        binding.imageTip.text = AdDebugLog.asHintTitle(getString(R.string.imageSelectionTip))  // 图片提示
        binding.titleText.text = currentFeedbackMode.title  // 标题随模式

        binding.backButton.setOnClickListener(FeedbackSubmitClickListener(this, 1))  // 返回按钮
        // Setting a click listener makes the overlay clickable, so taps on it are consumed rather
        // than reaching the views beneath.
        binding.progressOverlay.setOnClickListener(ClickHandler(3))

        binding.submitButton.setOnClickListener(FeedbackSubmitClickListener(this, 2))  // 提交
    }

    fun getFeedbackMode(): FeedbackMode = currentFeedbackMode

    /**
     * Safe to call with nothing pending. Clearing the reference lets the next upload start fresh.
     */
    fun cancelTimeout() {
        timeoutTask?.let { handler.removeCallbacks(it) }
        timeoutTask = null
    }

    fun uploadFile(file: File, image: Boolean) {  // 通过 zendesk UploadProvider 上传附件
        // Returns silently when no upload provider is available, before any overlay or timeout is
        // set.
        val provider = Support.INSTANCE.provider()?.uploadProvider() ?: return
        // The extension is lowercased, so "PHOTO.JPEG" maps to ".jpg" and "image/jpeg".
        val mime = file.extension.lowercase(Locale.ROOT)
        val typeAndMime = when (mime) {
            "png" -> Pair(".png", "image/png")
            "jpg", "jpeg" -> Pair(".jpg", "image/jpeg")
            "webp" -> Pair(".webp", "image/webp")
            "mp4" -> Pair(".mp4", "video/mp4")
            else -> null
        }
        if (typeAndMime == null) {  // 文件后缀检验 (拒绝不支持的格式)
            Toast.makeText(this, getString(R.string.unknown), Toast.LENGTH_SHORT).show()
            return
        }
        binding.progressOverlay.visibility = View.VISIBLE  // 显示上传中遮罩
        // Cancelling before arming leaves only the latest upload's timeout pending when uploads
        // run back to back.
        cancelTimeout()
        timeoutTask = SwitchRunnable(this, 4).apply { handler.postDelayed(this, 30_000L) }
        provider.uploadAttachment(
            "res_${System.currentTimeMillis()}${typeAndMime.first}",
            file,
            typeAndMime.second,
            FeedbackUploadCallback(this, image, file)
        )
    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun isActive(activity: FeedbackSubmitActivity): Boolean = !activity.isFinishing && !activity.isDestroyed

        @JvmStatic
        fun launchPicker(activity: FeedbackSubmitActivity, image: Boolean) {
            if (image) {
                // pickerType must be set before launch, because onActivityResult branches on it.
                activity.pickerType = 1
                ResInstallHost(activity, null).apply {
                    kind = PickerKind.GALLERY
                    mimeTypes = arrayOf("image/jpeg", "image/jpg", "image/png")
                    multiSelect = true
                    // 5120 × 1024 = 5,242,880 bytes.
                    maxSizeBytes = 5120 * 1024L  // 5 MB
                    launch()
                }
            } else {
                activity.pickerType = 2
                ResInstallHost(activity, null).apply {
                    kind = PickerKind.VIDEO
                    launch()
                }
            }
        }
    }
}

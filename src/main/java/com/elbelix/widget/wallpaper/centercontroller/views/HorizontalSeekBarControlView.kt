/*
 * A horizontal seek bar that clips a track image to the current progress fraction and slides a
 * thumb image along defaultWidth pixels. Touches go to the inflated root, a CustomPullView pulling
 * to the right, whose pulling listener is a MultiDispatchListener bound to this view. bind sets
 * range, value, tint and both images, taking Int resources and Drawables directly and loading any
 * other source through Glide. Progress listeners are held by the lazily created ProgressHandler,
 * whose pending update is removed on detach. updateProgress leaves the bar alone while dragging is
 * true.
 */
package com.elbelix.widget.wallpaper.centercontroller.views

import app.config.AdConfig2
import app.telderio.GlideLoadListener
import app.telderio.ProgressHandler
import app.telderio.ProgressListener
import app.telderio.PullDirection
import com.live.wallpaper.theme.background.launcher.free.R.layout as LayoutRes
import com.live.wallpaper.theme.background.launcher.free.R.styleable as StyleableRes
import com.live.wallpaper.theme.background.launcher.free.R.id as ViewIds
import app.ui.dispatch.MultiDispatchListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.facebook.appevents.j_2
import com.facebook.applinks.a_2

class HorizontalSeekBarControlView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val views: a_2

    /**
     * Read through setCurrentProgress, which clamps it into 0..maxProgress; init sets maxProgress
     * to 100.
     */
    var progress = 0
    var maxProgress = 0
    /** 轨道宽度 */
    var defaultWidth: Int = 0

    var dragStartListener: (() -> Unit)? = null

    var draggingListener: ((Float) -> Unit)? = null

    /** 实时回调模式 */
    var realtimeCallback: Boolean = false

    /**
     * Pixel width used to center the thumb; configuredThumbSize keeps the XML value so it takes
     * priority over a drawable's own width.
     */
    private var thumbSize = 0
    private var configuredThumbSize = 0
    private var clipDrawable: ClipDrawable? = null
    var dragging = false

    /**
     * Created on first use, so onDetachedFromWindow creates it if nothing has touched it yet.
     */
    val seekHandler: ProgressHandler by lazy { ProgressHandler() }

    init {
        val rootView = LayoutInflater.from(context).inflate(LayoutRes.layout_horizontal_seekbar_control, this, false)
        addView(rootView)

        // Looks up a required child view, failing like a generated view binding when it is missing
        fun requireChild(id: Int): View = j_2.l(id, rootView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val progressView = requireChild(ViewIds.progress) as ImageView
        val pullView = rootView as CustomPullView
        val thumbView = requireChild(ViewIds.thumb) as ImageView

        views = a_2(progressView, pullView, thumbView, 19)
        maxProgress = 100

        // Without attributes, defaultWidth and thumbSize stay 0, so the thumb never moves from x =
        // 0.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.HorizontalSeekBarControlView, 0, 0)
            defaultWidth = typedArray.getDimension(
                StyleableRes.HorizontalSeekBarControlView_horizontalDefaultWidth, 0f
            ).toInt()
            realtimeCallback = typedArray.getBoolean(
                StyleableRes.HorizontalSeekBarControlView_realtimeCallback, false
            )
            thumbSize = typedArray.getDimension(
                StyleableRes.HorizontalSeekBarControlView_thumbSize, 0f
            ).toInt()
            configuredThumbSize = thumbSize
            typedArray.recycle()
        }

        // Only a positive XML size overrides the thumb's layout size.
        if (thumbSize > 0) {
            with(thumbView.layoutParams) {
                width = thumbSize
                height = thumbSize
            }
        }

        // The thumb is translated up to half its width past either end, so clipping is turned off
        // to keep that overhang drawn.
        clipChildren = false
        clipToPadding = false

        pullView.setPullDirection(PullDirection.RIGHT)
        pullView.setPullingListener(MultiDispatchListener(this, 13))
    }

    /** 将进度值写入 ClipDrawable 和 thumb 位置，实现裁剪和平移效果 */
    private fun setCurrentProgress(newProgress: Int) {
        // maxProgress must be above zero for a fraction; with max 100, an input of 150 becomes 100
        // and gives 1.0.
        progress = newProgress.coerceIn(0, maxProgress)
        val value = progress.toFloat() / maxProgress
        applyClipLevel(value)
        translateThumb(value)
    }

    /** 设置进度条轨道背景，用 ClipDrawable 包裹以实现裁剪效果 */
    fun setTrackDrawable(drawable: Drawable?) {
        clipDrawable = if (drawable != null) {
            ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL)
        } else {
            null
        }
        (views.b as ImageView).setImageDrawable(clipDrawable)
        // A new ClipDrawable starts at its default level, so the current progress is applied
        // again.
        setCurrentProgress(progress)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clipDrawable = null
        (views.b as ImageView).setImageDrawable(null)
        (views.d as ImageView).setImageDrawable(null)
        // Removing the queued update keeps it from running after the view is detached.
        val progressHandler = seekHandler
        val pending = progressHandler.pendingUpdate
        if (pending != null) {
            progressHandler.handler.removeCallbacks(pending)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Disallowing interception on DOWN keeps a scrolling parent from taking over the drag;
            // CANCEL gives control back.
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
            else -> {}
        }
        return (views.c as CustomPullView).dispatchTouchEvent(event)
    }

    /** 设置 thumb 图片，并记录其宽度（宽度未知时等待布局完成后读取） */
    fun setThumbDrawable(drawable: Drawable?) {
        val thumb = views.d as ImageView
        thumb.setImageDrawable(drawable)
        if (drawable == null) return
        // With no XML size, the drawable's intrinsic width is used; a drawable without one, such
        // as a color, reports -1, so the width is read after layout.
        if (configuredThumbSize > 0) {
            setCurrentProgress(progress)
        } else {
            thumbSize = drawable.intrinsicWidth
            if (thumbSize <= 0) {
                thumb.post {
                    thumbSize = views.d.width
                    setCurrentProgress(progress)
                }
            } else {
                setCurrentProgress(progress)
            }
        }
    }

    /** 统一绑定：最大值 + 当前值 + 轨道 + 轨道Tint + Thumb，自动适配 int/Drawable/其它加载 */
    fun bind(progress: Int, maxProgress: Int, trackResource: Any?, trackTint: Any?, thumbResource: Any?) {
        // The raw progress is stored first, then setCurrentProgress clamps it against the new
        // maximum.
        this.maxProgress = maxProgress
        this.progress = progress
        setCurrentProgress(progress)
        AdConfig2.applyTint(views.b as ImageView, trackTint)

        val track = views.b
        when (trackResource) {
            // Clearing the Glide request first stops an earlier async load from replacing the
            // drawable set here.
            null -> { Glide.with(this).clear(track); setTrackDrawable(null) }
            is Int -> { Glide.with(this).clear(track); setTrackDrawable(AdConfig2.drawableFromRes(trackResource, context)) }
            is Drawable -> { Glide.with(this).clear(track); setTrackDrawable(trackResource) }
            else -> Glide.with(this).load(trackResource).into(GlideLoadListener(this, 0))
        }

        val thumb = views.d as ImageView
        when (thumbResource) {
            null -> { Glide.with(this).clear(thumb); setThumbDrawable(null) }
            is Int -> { Glide.with(this).clear(thumb); setThumbDrawable(AdConfig2.drawableFromRes(thumbResource, context)) }
            is Drawable -> { Glide.with(this).clear(thumb); setThumbDrawable(thumbResource) }
            else -> Glide.with(this).load(thumbResource).into(GlideLoadListener(this, 1))
        }
    }

    /** 外部数据变化时调用：更新滑块进度（拖拽中忽略） */
    fun updateProgress(newProgress: Int) {
        // Ignoring outside updates while dragging stops them from pulling the thumb away from the
        // finger.
        if (dragging) return
        setCurrentProgress(newProgress)
    }

    fun setOnDragStartListener(listener: () -> Unit) {
        dragStartListener = listener
    }

    fun setOnDraggingListener(listener: (Float) -> Unit) {
        draggingListener = listener
    }

    /** 设置进度变化监听器，转发到内部 ProgressHandler */
    fun setProgressListener(listener: ProgressListener) {
        seekHandler.progressListener = listener
    }

    fun applyClipLevel(value: Float) {
        // ClipDrawable levels run from 0 to 10000, so 0.25 gives 2500 and shows the left quarter
        // of the track.
        clipDrawable?.level = (value * 10000).toInt()
    }

    fun translateThumb(value: Float) {
        val halfThumb = thumbSize / 2f
        val maxX = defaultWidth - halfThumb
        // With defaultWidth 300 and thumbSize 40, value 0.5 gives 130, and the clamp keeps the
        // result within -20..280, so the thumb's center stays on the track.
        val translateX = (defaultWidth * value - halfThumb).coerceIn(-halfThumb, maxX)
        (views.d as ImageView).translationX = translateX
    }
}

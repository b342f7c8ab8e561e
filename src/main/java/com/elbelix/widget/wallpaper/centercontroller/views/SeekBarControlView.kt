/*
 * Implements a vertical slider: an icon, a progress image clipped from the bottom to
 * progress/maxProgress, and a background image, all inside an upward-pulling CustomPullView.
 * setSource loads the images and the starting progress. updateProgress clamps a value, sets the
 * clip level and swaps the icon when progress crosses zero. Unless told not to, it also passes the
 * value to a lazily created ProgressHandler. When a long-click listener is set, dispatchTouchEvent
 * adds press and long-press timing; interactionEnabled false blocks all touches.
 */
package com.elbelix.widget.wallpaper.centercontroller.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.facebook.appevents.j_2
import com.facebook.applinks.a_2
import com.live.wallpaper.theme.background.launcher.free.R.layout as LayoutRes
import com.live.wallpaper.theme.background.launcher.free.R.styleable as StyleableRes
import com.live.wallpaper.theme.background.launcher.free.R.id as ViewIds
import app.clicks.DependencyFactory
import app.clicks.SeekBarCallback
import app.telderio.ProgressHandler
import app.telderio.ProgressListener
import app.telderio.PullDirection
import app.ui.dispatch.MultiDispatchListener
import app.config.AdConfig2
import app.controls.ProgressRunnable
import app.controls.TouchHelper
import kotlin.math.abs

class SeekBarControlView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, DEFAULT_VALUE) {

    private val binding: a_2

    /**
     * Created on the first read of progressHandler; setProgressListener, listener dispatch and
     * onDetachedFromWindow all trigger that creation.
     */
    private val handlerLazy = lazy(DependencyFactory(21))
    /**
     * Icon sources for progress above zero and for zero; a null source leaves the icon unchanged
     * when progress crosses zero.
     */
    private var progressSource: Any? = null
    private var emptySource: Any? = null
    var maxProgress = 100
    var savedProgress = 0

    /**
     * True while the icon shows progressSource. It lets updateProgress load a new icon only when
     * progress crosses zero, not on every update.
     */
    var iconNormal = true
    var interactionEnabled = true
    private val uiHandler = Handler(Looper.getMainLooper())

    var onSeekBarLongClickListener: View.OnLongClickListener? = null
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private val progressRunnable = ProgressRunnable(this, 1)
    private var pressed = false
    private var consumed = false
    private var downX = 0f
    private var downY = 0f
    private val progressHandler: ProgressHandler
        get() = handlerLazy.value as ProgressHandler

    var iconMarginBottom: Float = 0f
    var iconWH: Float = 0f
    private var defaultHeight: Float = 0f

    init {
        // Sizes come from XML attributes. Without attrs they stay 0, and those zeros are still
        // written into the icon's layout params.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableRes.SeekBarControlView, 0, 0).apply {
                iconMarginBottom =
                    getDimension(StyleableRes.SeekBarControlView_iconMarginBottom, 0f)
                iconWH = getDimension(StyleableRes.SeekBarControlView_iconWH, 0f)
                defaultHeight =
                    getDimension(StyleableRes.SeekBarControlView_defaultHeight, 0f)
                getDimension(StyleableRes.SeekBarControlView_defaultWidth, 0f)
                recycle()
            }
        }


        val view = LayoutInflater.from(context)
            .inflate(LayoutRes.layout_seekbar_control, this, false)
        this.addView(view)

        val icon = j_2.l(ViewIds.icon, view) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${
                view.getResources().getResourceName(ViewIds.icon)
            }"
        )
        val progressBg =
            j_2.l(ViewIds.progress, view) as ImageView? ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.getResources().getResourceName(ViewIds.progress)
                }"
            )
        val iconBg = j_2.l(ViewIds.progress_bg, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.getResources().getResourceName(ViewIds.progress_bg)
                }"
            )

        // The inflated root must be a CustomPullView. It is set to pull upward, with pull events
        // going to a MultiDispatchListener bound to this view.
        val rootView = view as CustomPullView?

        binding = a_2(icon, progressBg, iconBg, rootView!!)

        rootView.setPullDirection(PullDirection.UP)
        rootView.setPullingListener(
            MultiDispatchListener(
                this,
                14
            )
        )




        // Makes the icon square at iconWH and sets its bottom margin to iconMarginBottom, both
        // truncated to whole pixels.
        val layoutParams =
            icon.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.width = iconWH.toInt()
        layoutParams.height = layoutParams.width
        layoutParams.bottomMargin = iconMarginBottom.toInt()
        icon.setLayoutParams(layoutParams)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setProgressBackground(obj: Any?) {
        Glide.with(this).clear(binding.d as ImageView)
        val imageView = binding.d as ImageView
        if (obj == null) {
            imageView.setImageDrawable(null)
        } else if (obj is Int) {
            imageView.setImageDrawable(getResources().getDrawable(obj.toInt(), this.context.theme))
        } else if (obj is Drawable) {
            imageView.setImageDrawable(obj)
        } else if (obj is Bitmap) {
            imageView.setImageBitmap(obj)
        } else {
            AdConfig2.loadImage(obj, imageView)
        }
    }

    /**
     * Returning false when interaction is disabled keeps this view out of the gesture. The press
     * timing below applies only while onSeekBarLongClickListener is set; without it, events go
     * straight to super.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        if (!interactionEnabled) {
            return false
        }

        if (this.onSeekBarLongClickListener != null) {
            val handler: Handler = this.uiHandler
            val runnable = this.progressRunnable
            when (motionEvent.action) {
                // Cancels this view's earlier pending task, then posts a press task at 100 ms
                // (tracked in TouchHelper.pendingTasks so it can be cancelled) and
                // progressRunnable at the system long-press timeout.
                MotionEvent.ACTION_DOWN -> {
                    this.downX = motionEvent.getX()
                    this.downY = motionEvent.getY()
                    this.consumed = false
                    this.pressed = true
                    TouchHelper.cancelPending(this)
                    val pressTask = ProgressRunnable(this, 0)
                    TouchHelper.pendingTasks.put(this, pressTask)
                    postDelayed(pressTask, 100L)
                    handler.postDelayed(runnable, ViewConfiguration.getLongPressTimeout().toLong())
                }

                // Moving past touchSlop on either axis (e.g. 10 px with a slop of 8) cancels both
                // scheduled tasks and lets the move through. Within the slop, the move is consumed
                // and children never see it.
                MotionEvent.ACTION_MOVE -> {
                    if (this.consumed) {
                        return true
                    }
                    if (this.pressed) {
                        if ((abs((motionEvent.x - this.downX).toDouble()) > this.touchSlop) || (abs(
                                (motionEvent.y - this.downY).toDouble()
                            ) > this.touchSlop)
                        ) {
                            handler.removeCallbacks(runnable)
                            TouchHelper.cancelPending(this)
                            this.pressed = false
                        } else {
                            return true
                        }
                    }
                }

                // Up or cancel always removes both scheduled tasks; if consumed is set, the
                // release is swallowed instead of reaching children.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(runnable)
                    TouchHelper.cancelPending(this)
                    this.pressed = false
                    if (this.consumed) {
                        return true
                    }
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * Clamps to 0..maxProgress and sets the clip drawable's level to progress/max scaled to
     * 0..10000. With the bottom-gravity ClipDrawable from setSource, 30 of 100 gives level 3000
     * and shows the bottom 30%. someFlag stores the value in savedProgress; customLogic true skips
     * dispatch to the ProgressHandler.
     */
    fun updateProgress(rawProgress: Int, someFlag: Boolean, customLogic: Boolean) {
        val clampedProgress = rawProgress.coerceIn(0, this.maxProgress)
        if (someFlag) {
            this.savedProgress = clampedProgress
        }
        val targetDrawable = (binding.c as ImageView).getDrawable()
        if (targetDrawable != null) {
            targetDrawable.level = ((clampedProgress.toFloat() / this.maxProgress.toFloat() * 10000f).toInt())
        }
        val iconContainer: ImageView = binding.b as ImageView

        val wasPositive = this.iconNormal
        val isPositive = clampedProgress > 0

        // The icon changes only on a crossing: 0 to 5 loads progressSource, 5 to 0 loads
        // emptySource, and 5 to 7 loads nothing.
        if (!wasPositive && isPositive && this.progressSource != null) {
            this.iconNormal = true
            AdConfig2.loadImage(this.progressSource, iconContainer)
        } else if (wasPositive && !isPositive && this.emptySource != null) {
            this.iconNormal = false
            AdConfig2.loadImage(this.emptySource, iconContainer)
        }
        if (!customLogic) {
            this.progressHandler.dispatchProgress(clampedProgress)
        }
    }

    /**
     * The clip image is set first. For a resource ID or a Drawable, updateProgress runs at once
     * with the old savedProgress and maxProgress; other sources load through Glide into a
     * SeekBarCallback target. The background, icon sources, maxProgress and savedProgress are then
     * replaced, and updateProgress runs again without notifying the listener.
     */
    fun setSource(progressSrc: Any?, emptySrc: Any?, clipSrc: Any?, bgSrc: Any?, rawProgress: Int, rawMax: Int) {
        if (clipSrc == null) {
            Glide.with(this).clear(binding.c as ImageView)
            (binding.c as ImageView).setImageDrawable(null)
        } else if (clipSrc is Int) {
            Glide.with(this).clear(binding.c as ImageView)
            val clip = ClipDrawable(getResources().getDrawable(clipSrc.toInt(), this.context.theme), Gravity.BOTTOM, ClipDrawable.VERTICAL)
            (binding.c as ImageView).setImageDrawable(clip)
            this.updateProgress(this.savedProgress, true, true)
        } else if (clipSrc is Drawable) {
            Glide.with(this).clear(binding.c as ImageView)
            val clip = ClipDrawable(clipSrc as Drawable, Gravity.BOTTOM, ClipDrawable.VERTICAL)
            (binding.c as ImageView).setImageDrawable(clip)
            this.updateProgress(this.savedProgress, true, true)
        } else {
            Glide.with(this).load(clipSrc).into(SeekBarCallback(this, 7))
        }
        this.setProgressBackground(bgSrc)
        this.progressSource = progressSrc
        this.emptySource = emptySrc
        this.maxProgress = rawMax
        this.savedProgress = rawProgress
        // The progress icon is also used at zero when there is no empty source; for example,
        // rawProgress 0 with emptySrc null shows progressSrc.
        val isPositive = rawProgress > 0 || emptySrc == null
        this.iconNormal = isPositive
        val loadSrc = if (isPositive) progressSrc else emptySrc
        AdConfig2.loadImage(loadSrc, (binding.b as ImageView))
        this.updateProgress(this.savedProgress, true, true)
    }


    /**
     * Clears the clip image and removes pending progress updates, the long-press runnable and any
     * press task, so none of them run after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (binding.c as ImageView).setImageDrawable(null)

        val pHandler = progressHandler
        pHandler.pendingUpdate?.let {
            pHandler.handler.removeCallbacks(it)
        }
        uiHandler.removeCallbacks(progressRunnable)
        TouchHelper.cancelPending(this)

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !interactionEnabled || super.onInterceptTouchEvent(ev)
    }



    fun setProgressListener(listener: ProgressListener) {
        progressHandler.apply {
            progressListener = listener
        }
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}

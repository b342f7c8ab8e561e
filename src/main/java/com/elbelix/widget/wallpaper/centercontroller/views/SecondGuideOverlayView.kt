/*
 * Shows a full-screen guide overlay with an animation view, an arrow, the guide_second_step text
 * and a skip button. The constructor inflates the layout, binds four of its views, attaches the
 * skip listener and fills the text. It then defines a rectangular touch area anchored on the
 * animation view. dispatchTouchEvent lets touches inside that rectangle past the overlay and
 * consumes all others. Detaching stops the animation and drops the touch area and the completion
 * callback.
 */
package com.elbelix.widget.wallpaper.centercontroller.views

import app.overlay.DiyColorBinding
import app.util.DimenUtil
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.live.wallpaper.theme.background.launcher.free.R.layout as LayoutRes
import com.live.wallpaper.theme.background.launcher.free.R.string as StringRes
import com.live.wallpaper.theme.background.launcher.free.R.id as ViewIds
import app.clicks.DispatchClickListener
import app.telderio.GuideTouchArea
import com.facebook.appevents.j_2
import com.monti.lib.pag.PagAnimationView

/**
 * The layout must contain guide_arrow, guide_pag, guide_reference, guide_text and skip; otherwise
 * construction throws NullPointerException with the resource name of the first one not found.
 */
class SecondGuideOverlayView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, DEFAULT_VALUE) {
    val binding: DiyColorBinding

    /**
     * Set through the setter methods below; onGuideComplete is cleared on detach.
     */
    var onGuideComplete: (() -> Unit)? = null
    var onSkip: (() -> Unit)? = null
    /**
     * Null after detach; while it is null, dispatchTouchEvent skips the hit test and consumes
     * every event.
     */
    private var touchArea: GuideTouchArea? = null

    init {
        val inflate =
            LayoutInflater.from(context)
                .inflate(LayoutRes.second_guide_overlay_view, this, false)
        this.addView(inflate)


        val findViewById =
            j_2.l(ViewIds.guide_arrow, inflate) as ImageView? ?: throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.getResources().getResourceName(
                        ViewIds.guide_arrow
                    )
                }"
            )
        val guidePag = j_2.l(ViewIds.guide_pag, inflate) as PagAnimationView? ?: throw NullPointerException(
            "Missing required view with ID: ${
                inflate.getResources().getResourceName(
                    ViewIds.guide_pag
                )
            }"
        )
        val guideReference =
            j_2.l(ViewIds.guide_reference, inflate)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        inflate.getResources().getResourceName(
                            ViewIds.guide_reference
                        )
                    }"
                )
        val guideText =
            j_2.l(ViewIds.guide_text, inflate) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.getResources().getResourceName(
                        ViewIds.guide_text
                    )
                }"
            )
        val skip =
            j_2.l(ViewIds.skip, inflate) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.getResources().getResourceName(
                        ViewIds.skip
                    )
                }"
            )
        val view = inflate as ConstraintLayout
        val n = DiyColorBinding(
            guidePag,
            guideReference,
            guideText,
            skip
        )


        binding = n

        skip.setOnClickListener(DispatchClickListener(this, 13))
        guideText.setText(j_2.s(StringRes.guide_second_step, context))
        // The rectangle's numbers are converted from dp to pixels on each touch and added to the
        // animation view's current screen position, so the area follows the view if it moves.
        touchArea = GuideTouchArea(guidePag, 17, 18, 65, 144)
    }


    /**
     * Raw coordinates are compared with getLocationOnScreen so both use the screen origin. Example
     * in pixels: a view at (100, 200) with offsets 10 and 20 and a size of 50 by 40 gives x
     * 110..160 and y 220..260. A touch at (130, 230) returns false; one at (100, 230) goes to
     * super and returns true.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        touchArea?.let {
            val rawX = motionEvent.rawX
            val rawY = motionEvent.rawY
            val iArr = IntArray(2)
            it.view.getLocationOnScreen(iArr)
            val adjustX = iArr[0] + DimenUtil.dpToPx(context, it.offsetX)
            val adjustY = iArr[1] + DimenUtil.dpToPx(context, it.offsetY)
            val width = DimenUtil.dpToPx(context, it.width)
            val height = DimenUtil.dpToPx(context, it.height)

            // Touches inside the highlighted area pass through to the views below
            if (rawX >= adjustX && rawX <= adjustX + width && rawY >= adjustY && rawY <= adjustY + height) {
                return when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> false
                    else -> false
                }
            }
        }

        // Outside the rectangle the overlay's own children still get the event through super, but
        // returning true keeps views beneath the overlay from receiving it.
        super.dispatchTouchEvent(motionEvent)
        return true // Consumes everything else
    }


    /**
     * Stops the animation and releases the callback and touch area, so a detached overlay neither
     * animates nor hit-tests.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.pagView.stop()
        binding.pagView.clearAnimation()
        onGuideComplete = null
        touchArea = null
    }

    fun setOnGuideCompleteListener(listener: () -> Unit) {
        onGuideComplete = listener
    }

    fun setOnSkipListener(listener: () -> Unit) {
        onSkip = listener
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}

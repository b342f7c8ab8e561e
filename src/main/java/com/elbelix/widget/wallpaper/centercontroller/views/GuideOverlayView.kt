package com.elbelix.widget.wallpaper.centercontroller.views

import app.binding.StepViews
import app.telderio.GuideTouchArea
import app.util.DimenUtil
import com.live.wallpaper.theme.background.launcher.free.R.layout as LayoutRes
import com.live.wallpaper.theme.background.launcher.free.R.string as StringRes
import com.live.wallpaper.theme.background.launcher.free.R.id as ViewIds
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.appevents.j_2
import com.monti.lib.pag.PagAnimationView

/**
 * Overlay that walks the user through the three edit-mode guide steps.
 *
 * The flow is driven by [currentStep]; each step shows a PAG animation and the
 * corresponding step text. [dispatchTouchEvent] consumes touches outside the current
 * step's target; on step 2 a touch on the delete area fires the step 2 listener, on
 * step 3 a touch on the highlighted area advances the guide.
 * When the final step completes, the guide-complete listener fires.
 */
class GuideOverlayView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        private const val INITIAL_STEP = 0
    }

    private val stepViews: StepViews
    private val stepCount = 3
    private val stepTargets = mutableMapOf<Int, View>()
    /** touch areas in dp, relative to the top-left of the step's PAG view */
    private val stepHighlightBounds = mutableMapOf<Int, GuideTouchArea>()

    /**
     * Lazy because stepViews is only assigned inside init. The list index equals the step number
     * that goToStep compares against.
     */
    private val stepContainers by lazy {
        listOf(stepViews.step1Container, stepViews.step2Container, stepViews.step3Container)
    }

    var guideCompleteListener: (() -> Unit)? = null
    /** invoked when the delete area is touched on step 2 */
    private var step2DeleteClickListener: (() -> Unit)? = null

    /**
     * dispatchTouchEvent treats step 0 as current even before goToStep is first called.
     */
    var currentStep = INITIAL_STEP
        private set

    init {
        // Inflated with attachToRoot false and then added, so the inflated root is this view's
        // single child.
        val root = LayoutInflater.from(context).inflate(LayoutRes.guide_overlay_view, this, false)
        addView(root)

        // Looks up a required child view, failing like a generated view binding when it is missing
        fun requireChild(id: Int): View = j_2.l(id, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // The result is discarded. The call still fails if the view is missing or is not an
        // ImageView.
        requireChild(ViewIds.guide_step1_image) as ImageView
        val step1Pag = requireChild(ViewIds.guide_step1_pag) as PagAnimationView
        val step1Text = requireChild(ViewIds.guide_step1_text) as TextView

        requireChild(ViewIds.guide_step2_image) as ImageView
        val step2Pag = requireChild(ViewIds.guide_step2_pag) as PagAnimationView
        val step2Text = requireChild(ViewIds.guide_step2_text) as TextView

        requireChild(ViewIds.guide_step3_image) as ImageView
        val step3Pag = requireChild(ViewIds.guide_step3_pag) as PagAnimationView
        val step3Text = requireChild(ViewIds.guide_step3_text) as TextView

        val skipText = requireChild(ViewIds.skip) as TextView

        val step1Container = requireChild(ViewIds.step1_container) as ConstraintLayout
        val step1Reference = requireChild(ViewIds.step1_reference)

        val step2Container = requireChild(ViewIds.step2_container) as ConstraintLayout
        val step2Reference = requireChild(ViewIds.step2_reference)

        val step3Container = requireChild(ViewIds.step3_container) as ConstraintLayout

        val views = StepViews()
        views.step1Pag = step1Pag
        views.step2Pag = step2Pag
        views.step3Pag = step3Pag
        views.step1Container = step1Container
        views.step1Reference = step1Reference
        views.step2Container = step2Container
        views.step2Reference = step2Reference
        views.step3Container = step3Container
        stepViews = views

        // Skip hides the overlay and fires the completion listener, then stops animations and
        // drops listeners.
        skipText.setOnClickListener {
            visibility = GONE
            guideCompleteListener?.invoke()
            reset()
        }

        step1Text.text = j_2.s(StringRes.guide_edit_mode_step_1, context)
        // On step 0 the whole PAG view is the pass-through target. Steps 1 and 2 use dp sub-areas
        // instead.
        stepTargets[0] = step1Pag

        step2Text.text = j_2.s(StringRes.guide_edit_mode_step_2, context)
        stepHighlightBounds[1] = GuideTouchArea(step2Pag, 31, 31, 99, 99)

        step3Text.text = j_2.s(StringRes.guide_edit_mode_step_3, context)
        stepHighlightBounds[2] = GuideTouchArea(step3Pag, 0, 113, 160, 47)
    }

    /** Stops and clears all step animations and drops the listeners. */
    fun reset() {
        stepViews.step1Pag.stop()
        stepViews.step2Pag.stop()
        stepViews.step3Pag.stop()
        stepViews.step1Pag.clearAnimation()
        stepViews.step2Pag.clearAnimation()
        stepViews.step3Pag.clearAnimation()
        guideCompleteListener = null
        step2DeleteClickListener = null
    }

    /** Moves on to the next step, or hides the overlay and fires the completion callback on the final step. */
    fun nextStep() {
        if (currentStep == 0) {
            stepViews.step1Pag.stop()
        }
        if (currentStep < stepCount - 1) {
            currentStep++
            goToStep(currentStep)
        } else {
            // All steps done — hide and notify
            visibility = GONE
            // The listener must run before reset(), because reset() sets it to null.
            guideCompleteListener?.invoke()
            reset()
        }
    }

    fun goToStep(step: Int) {
        // Out-of-range steps are ignored, and currentStep is left unchanged.
        if (step < 0 || step >= stepCount) return
        currentStep = step
        // show current step container, hide others
        stepContainers.forEachIndexed { index, container ->
            container.visibility = if (index == step) VISIBLE else GONE
        }

        // pause all PAG animations, then start the current step's animation
        with(stepViews) {
            step1Pag.stop()
            step2Pag.stop()
            step3Pag.stop()
            when (currentStep) {
                0 -> step1Pag.play()
                1 -> step2Pag.play()
                2 -> step3Pag.play()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are dropped on detach, so callers must set them again after reattaching.
        reset()
    }

    fun setOnGuideCompleteListener(listener: () -> Unit) {
        guideCompleteListener = listener
    }

    fun setOnStep2DeleteClickListener(listener: () -> Unit) {
        step2DeleteClickListener = listener
    }

    /** Swallows touches outside the current step's target; on step 2 reports touches on the delete area */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 1. Touches on the current step's target pass through
        stepTargets[currentStep]?.let { view ->
            val x = ev.rawX
            val y = ev.rawY
            val loc = IntArray(2)
            view.getLocationOnScreen(loc)
            val left = loc[0]
            val top = loc[1]
            val right = left + view.width
            val bottom = top + view.height

            // Both coordinates are screen-based (rawX/rawY and getLocationOnScreen). Edges are
            // inclusive. Returning false leaves the touch unconsumed, so views beneath the overlay
            // receive it.
            if (x >= left && x <= right && y >= top && y <= bottom) return false
        }
        // 2. Touches inside the current step's highlighted area
        stepHighlightBounds[currentStep]?.let { area ->
            val view = area.view
            val x = ev.rawX
            val y = ev.rawY
            val loc = IntArray(2)
            view.getLocationOnScreen(loc)

            val left = loc[0] + DimenUtil.dpToPx(context, area.offsetX)
            val top = loc[1] + DimenUtil.dpToPx(context, area.offsetY)
            val width = DimenUtil.dpToPx(context, area.width)
            val height = DimenUtil.dpToPx(context, area.height)
            val right = left + width
            val bottom = top + height

            if (x >= left && x <= right && y >= top && y <= bottom) {
                // On step 1 only ACTION_DOWN is consumed and reported. Later MOVE/UP events in the
                // area fall through to the views below.
                if (ev.action == MotionEvent.ACTION_DOWN && currentStep == 1) {
                    step2DeleteClickListener?.invoke()
                    return true
                } else if (ev.action == MotionEvent.ACTION_DOWN && currentStep == 2) {
                    // Posted so the step change happens after this dispatch returns. The DOWN
                    // still returns false and reaches the views below.
                    post { nextStep() }
                }
                return false // let the touch reach the views below
            }
        }
        // Children such as the skip text still see the event. Returning true keeps it from
        // reaching anything under the overlay.
        super.dispatchTouchEvent(ev)
        return true
    }
}

package com.elbelix.widget.wallpaper.centercontroller.views

import android.content.Context
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerModel

/** The control center's full-screen popup, in its smallest form: a sliding panel that closes once a control is added. */
class FullscreenPopupView(context: Context) : FrameLayout(context) {
    /** Told of a tapped control; taps closer together than [minInterval] ms are dropped (CallbackDispatcher.dispatchModel). */
    var onItemClick: ((HomeCenterControllerModel) -> Unit)? = null
    var lastDispatchTime = 0L
    var minInterval = 500L

    class Binding(@JvmField val container: ConstraintLayout)

    /** The popup's sliding panel. */
    val binding = Binding(ConstraintLayout(context).also { addView(it) })

    /** The panel's running slide (SwitchRunnable kind 15), its length in ms, and whether it runs. */
    var animator: android.animation.ValueAnimator? = null
    var animationDuration = 300L
    var animating = false

    /** Told when the popup has slid away (PopupAnimationEndListener mode 0); the action pending at a slide's end. */
    var onHidden: (() -> Unit)? = null
    var pendingEndAction: Runnable? = null

    /** True from the moment the popup starts to close. */
    var isClosing = false

    /** A control was added to the home grid: the popup closes. */
    fun onModelAdded(model: HomeCenterControllerModel) {
        isClosing = true
        visibility = GONE
    }

    companion object {
        /** A row of the popup's list left the window (PopupViewListener): its running animation stops. */
        @JvmStatic
        fun handleDetached(view: android.view.View) = view.clearAnimation()
    }

    /** Keeps the panel at [translationY] (its current offset while it slides). */
    fun updateTranslation(translationY: Float) {
        binding.container.translationY = translationY
    }
}

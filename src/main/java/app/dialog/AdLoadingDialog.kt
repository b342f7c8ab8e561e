/*
 * Shows a bare spinner on a transparent, untitled window while UnlockCheckTimer waits for an ad. A
 * callback set by the caller takes precedence. If only params were set, onViewCreated builds one
 * that asks AdHelper for the rewarded ad again. The timer is made once per instance and cancelled
 * in onDestroy, so closing the dialog stops the wait.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import app.ads4.AdHelper
import app.viewmodel.ResourceViewModel
import io.bidmachine.y0_2

/**
 * Waits up to five seconds (UnlockCheckTimer) for an ad to be ready; then [unlockCallback] runs,
 * or, for a rewarded unlock started by AdHelper, the unlock kept in [params] is tried again.
 */
class AdLoadingDialog : BaseDialogFragment() {
    @JvmField
    var unlockCallback: UnlockCallback? = null

    /**
     * Holds the arguments of a rewarded-ad request. It is read only when no callback has been set
     * by the time the view is created.
     */
    @JvmField
    var params: y0_2? = null

    /** The retry, as the install screens name it. */
    var onResult: UnlockCallback?
        get() = unlockCallback
        set(value) { unlockCallback = value }

    /** The retry as a function. */
    var callback: (() -> Unit)?
        get() = unlockCallback?.let { { it.onUnlock() } }
        set(value) { unlockCallback = value?.let { UnlockCallback { it() } } }

    /**
     * This stays null until onViewCreated starts the timer; the null check there stops a recreated
     * view from starting a second one.
     */
    private var timer: UnlockCheckTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // dialog is null when the fragment is not shown as a dialog, and then the window styling
        // is skipped.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return FrameLayout(inflater.context).apply {
            // -2 is WRAP_CONTENT, so the spinner keeps its own size, centred in the frame.
            addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val p = params
        if (unlockCallback == null && p != null) {
            unlockCallback = UnlockCallback {
                // The casts expect the params fields to hold exactly the types that showRewardedAd
                // takes; a mismatch throws ClassCastException only when the retry runs.
                @Suppress("UNCHECKED_CAST")
                AdHelper.showRewardedAd(
                    p.a as FragmentActivity, p.c as ResourceViewModel, p.b as String, p.d as String,
                    p.e as (Boolean) -> Unit, p.f as () -> Unit, false
                )
            }
        }
        if (timer == null) {
            timer = UnlockCheckTimer(this, requireActivity()).also { it.start() }
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }
}

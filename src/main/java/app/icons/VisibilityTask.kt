/*
 * Runs one of two repeating checks, chosen by kind, on a payload cast to the matching type. Kind 0
 * treats the payload as an AdBannerBinding. It tests the banner's view against a chain of
 * on-screen checks in verify, uses the shared shown flag to notify the presenter only when
 * visibility changes, and reposts banner.task after 100 ms. Any other kind treats the payload as a
 * ProgressView. It advances the view's timer while the view is active, publishes the percent and
 * the remaining seconds, and reposts itself every 16 ms until elapsed reaches duration, then fires
 * onComplete once. run does no checking itself; it hands the task to Scheduler.execute.
 */
package app.icons

import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import app.ads.MultiRoleHandler
import app.binding.AdBannerBinding
import app.presenter.AdPresenter
import app.progress.ProgressView
import app.tasks.Scheduler
import app.threads.Handler2
import app.ui.FrameOptions
import app.util.ColorUtils
import app.util.UrlUtils
import com.facebook.appevents.o_2
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class VisibilityTask(val payload: Any, val kind: Int) : FailableRunnable {

    override fun run() {
        Scheduler.execute(this)
    }

    /**
     * For a banner, an error still leads to reposting banner.task, so tracking goes on after a
     * failed check.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                val banner = payload as AdBannerBinding
                o_2.l(e)
                (banner.pending as AtomicBoolean).set(false)
                if ((banner.pending as AtomicBoolean).compareAndSet(false, true)) {
                    Handler2.remove(banner.task as VisibilityTask)
                    Handler2.postDelayed(banner.task as VisibilityTask, 100L)
                }
            }
            else -> o_2.l(e)
        }
    }

    override fun checkVisibility() {
        when (kind) {
            0 -> {
                val banner = payload as AdBannerBinding
                // The view is held weakly. Once it is gone, the banner is detached and nothing is
                // reposted, which ends the loop.
                val view = (banner.viewRef as WeakReference<View>).get()
                if (view == null) {
                    banner.detach()
                    return
                }
                val frame = banner.frameOptions as FrameOptions
                val handler = banner.handler as MultiRoleHandler
                val shown = banner.shown as AtomicBoolean
                // An exception thrown inside verify counts as visible, not hidden.
                val visible = try {
                    verify(view, frame, frame.scale)
                } catch (e: Exception) {
                    o_2.l(e)
                    true
                }
                // verify returns either true or null, so null, meaning some check failed, takes
                // the hidden branch.
                if (visible == true) {
                    // compareAndSet makes onViewShown fire only on a hidden-to-shown change.
                    // Repeated visible checks do nothing until a hidden check resets the flag.
                    if (shown.compareAndSet(false, true)) {
                        (handler.target as WeakReference<AdPresenter>).get()?.onViewShown()
                    }
                } else if (shown.compareAndSet(true, false)) {
                    (handler.target as WeakReference<AdPresenter>).get()?.let {
                        o_2.h(it.tag, "onViewOutOfScreen", false)
                        it.onViewOutOfScreen()
                    }
                }
                (banner.pending as AtomicBoolean).set(false)
                if ((banner.pending as AtomicBoolean).compareAndSet(false, true)) {
                    // Removes any queued banner.task before posting it again 100 ms later.
                    Handler2.remove(banner.task as VisibilityTask)
                    Handler2.postDelayed(banner.task as VisibilityTask, 100L)
                }
            }
            else -> {
                val progress = payload as ProgressView
                // The timer runs unless pauseWhenHidden is set and the view is not shown.
                val active = !(progress.pauseWhenHidden && !progress.isShown)
                val timer = progress.timer
                if (active) {
                    if (timer.running) {
                        val now = SystemClock.elapsedRealtime()
                        // Adds the time since the last tick and caps the total at duration. For
                        // example, elapsed 900, duration 1000 and a 150 ms gap give min(1000,
                        // 1050) = 1000.
                        timer.elapsed = minOf(timer.duration, timer.elapsed + (now - timer.lastTick))
                        timer.lastTick = now
                    }
                } else {
                    // While inactive, only lastTick moves forward, so hidden time is never added
                    // once the view becomes active again.
                    timer.lastTick = SystemClock.elapsedRealtime()
                }
                val duration = timer.duration
                val elapsed = timer.elapsed
                if (active) {
                    // Example: elapsed 2500 of duration 10000 gives 25%.
                    val percent = elapsed * 100.0f / duration
                    // Rounds up, so 7500 ms left gives 7.5, shown as 8 seconds.
                    val remainingSeconds = Math.ceil(((duration - elapsed) / 1000.0).toDouble()).toInt()
                    if (percent >= 0.0f || percent <= 100.0f) {
                        progress.percent = percent
                    }
                    progress.remainingSeconds = remainingSeconds
                    progress.postInvalidate()
                }
                // This check also runs while inactive, so a hidden, unfinished timer keeps
                // reposting without advancing.
                if (timer.elapsed >= timer.duration) {
                    // completed guards onComplete so that it fires at most once per ProgressView.
                    if (progress.completed.compareAndSet(false, true)) {
                        progress.listener?.onComplete()
                    }
                } else {
                    Handler2.postDelayed(this, 16L)
                }
            }
        }
    }

    /** Returns true when the view counts as shown, null when one of the checks fails. */
    private fun verify(view: View, frame: FrameOptions, threshold: Float): Boolean? {
        if (!view.isShown) {
            o_2.h("VisibilityTracker", "Show wasn't tracked: view visibility verification failed - %s", false, view)
            return null
        }
        if (view.alpha == 0.0f) {
            o_2.h("VisibilityTracker", "Show wasn't tracked: view transparent verification failed - %s", false, view)
            return null
        }
        // The window-focus check is skipped when frame.mirrored is set.
        if (!frame.mirrored && !view.hasWindowFocus()) {
            o_2.h("VisibilityTracker", "Show wasn't tracked: window focus verification failed - %s", false, view)
            return null
        }
        val area = (view.width * view.height).toFloat()
        // A zero area also guards the division by area below.
        if (area == 0.0f) {
            o_2.h("VisibilityTracker", "Show wasn't tracked: view size verification failed - %s", false, view)
            return null
        }
        val visRect = Rect()
        if (!view.getGlobalVisibleRect(visRect)) {
            o_2.h("VisibilityTracker", "Show wasn't tracked: global visibility verification failed - %s", false, view)
            return null
        }
        // This is the fraction of the view's pixels on screen. A 200x100 view with a 200x50
        // visible rect gives 0.5, which is then compared with frame.scale.
        val percent = (visRect.width() * visRect.height()) / area
        if (percent < threshold) {
            o_2.h("VisibilityTracker", "Show wasn't tracked: ad view not completely visible (%s / %s) - %s", false, percent, threshold, view)
            return null
        }
        // Walks up the View parents, stopping at the android.R.id.content view, or else ending at
        // the topmost View ancestor. root stays null only when the direct parent is not a View.
        var root: View? = null
        var parent: ViewParent? = view.parent
        while (parent is View) {
            root = parent
            if (parent.id == android.R.id.content) {
                break
            }
            parent = parent.parent
        }
        if (root == null) {
            o_2.h("VisibilityTracker", "Show wasn't tracked: content or root layout not found - %s", false, view)
            return null
        }
        val rootRect = Rect()
        root.getGlobalVisibleRect(rootRect)
        if (!Rect.intersects(visRect, rootRect)) {
            o_2.h("VisibilityTracker", "Show wasn't tracked: ad view is out of current window - %s", false, view)
            return null
        }
        // Animated frames skip the overlap scan.
        if (frame.animated) {
            return true
        }
        // The overlap scan climbs from the view toward rootView. At each level it checks the
        // siblings that come after the current child, which the default ViewGroup order draws on
        // top of it.
        val contentParent = view.rootView as ViewGroup
        var current: View = view
        var group: ViewGroup? = view.parent as ViewGroup?
        var overlapping = 0
        while (group != null) {
            val indexOfCurrent = group.indexOfChild(current)
            for (i in indexOfCurrent + 1 until group.childCount) {
                val sibling = group.getChildAt(i)
                if (sibling.visibility == View.VISIBLE) {
                    val siblingRect = UrlUtils.boundsOf(sibling)
                    if (Rect.intersects(visRect, siblingRect)) {
                        val overlapPercent = ColorUtils.visiblePercent(visRect, siblingRect)
                        // The result of ColorUtils.visiblePercent is held to the same threshold as
                        // the visible-area check above.
                        if (overlapPercent < threshold) {
                            o_2.h("VisibilityTracker", "Show wasn't tracked: ad view is covered by another view (visible percent - %s / %s, ad view - %s, overlapping view - %s)", false, overlapPercent, threshold, current, sibling)
                            return null
                        }
                        // The count adds up across all levels, so the third visible sibling that
                        // intersects the view fails the check even when each overlap alone passes
                        // the threshold.
                        if (++overlapping >= 3) {
                            o_2.h("VisibilityTracker", "Show wasn't tracked: ad view is covered by too many views (overlapping views count - %s, ad view - %s)", false, overlapping, current)
                            return null
                        }
                    }
                }
            }
            // The scan stops after handling rootView's children.
            if (group == contentParent) {
                break
            }
            current = group
            group = group.parent as ViewGroup?
        }
        return true
    }
}

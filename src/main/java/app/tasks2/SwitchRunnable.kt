/*
 * Defers many unrelated jobs through one Runnable: `kind` picks a branch, and that branch casts
 * `target` to the type it expects. If `kind` and `target` don't match, the cast throws
 * ClassCastException when the runnable executes. Kinds 12 and 18 run the same locked countdown on
 * `X1.f_2`, and kind 20 runs the same pattern on `a7.c_2`. Any kind outside 0 to 28 falls to the
 * AppLovin branch.
 */
package app.tasks2

import T1.e_2

import U1.A_2
import U1.x_2

import app.clicks.AiActivityJob
import app.clicks.StartDeeplinkReader
import app.telderio.PopupAnimationEndListener
import app.telderio.PopupTranslationListener

import background.BackgroundTask

import a3.N_2
import a3.T_2

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Build
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.CoroutineWorker

import ads.BannerAdLoader
import ads.InterstitialAdLoader
import ads.NativeAdLoader
import ads.RewardedAdLoader

import jobs.ScheduledTask

import billing.BillingConnector

import com.applovin.adview.AppLovinFullscreenActivity
import com.live.wallpaper.theme.background.launcher.free.activity.AIActivity
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.IconPackDiyActivity
import com.live.wallpaper.theme.background.launcher.free.activity.StartActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.elbelix.widget.wallpaper.centercontroller.views.FullscreenPopupView
import com.elbelix.widget.wallpaper.centercontroller.views.GuideOverlayView
import com.elbelix.widget.wallpaper.centercontroller.views.HorizontalSeekBarControlView

import dg.E_2

import errors.ErrorHandler
import logging.LogConfig as DebugLog
import app.widget.MediaSessionMonitor as MediaSessionWatcher
import runnables.PairedRunnable

/**
 * Runnable whose work on [target] is chosen by [kind].
 */
class SwitchRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as e_2).run {
                // The callback is built with kind 2, which takes the default branches of
                // MultiCallback's `get` and `i`.
                g(a(), 1028, MultiCallback(2))
                f.f()
            }
            1 -> (target as x_2).run {
                // The threshold test is `>=`, not `==`, so a counter that has jumped past 300000
                // still trips it. For example, at 300500 `P0` is set and `k0` goes back to 0, and
                // the flag is not set again until `k0` climbs back to 300000.
                if (k0 >= 300000L) {
                    (s.b as A_2).P0 = true
                    k0 = 0L
                }
            }
            2 -> (target as H3.l_2).T()
            3 -> (target as AIActivity).run {
                E_2.D(lifecycleScope, null, null, AiActivityJob(this, null), 3)
            }
            4 -> (target as FeedbackSubmitActivity).run {
                binding.progressOverlay.visibility = View.GONE
                Toast.makeText(this, this.getString(2132018570), Toast.LENGTH_SHORT).show()
            }
            5 -> (target as IconInstallActivity).animateIcon()
            6 -> (target as IconPackDiyActivity).playHintAnimation()
            7 -> (target as StartActivity).run {
                // The coroutine runs in the activity's lifecycleScope, so it is launched only
                // while the activity is neither finishing nor destroyed.
                if (!this.isFinishing && !this.isDestroyed) {
                    E_2.D(lifecycleScope, kg.e_2.c, null, StartDeeplinkReader(this), 2)
                }
            }
            8 -> (target as ThemeInstallActivity).animateIcon()
            9 -> (target as WidgetInstallActivity).run {
                // The toast is shown even if the activity is already destroyed.
                Toast.makeText(this, 2132017745, Toast.LENGTH_LONG).show()
                // When the activity is destroyed the branch ends here, right after the toast.
                if (isDestroyed) return
                if (isFinishing) {
                }
            }
            10 -> (target as BackgroundTask).run {
                try {
                    // Any Throwable from `perform` is caught and handed to ErrorHandler, so none
                    // of it escapes to the thread or executor running this.
                    perform()
                } catch (th: Throwable) {
                    ErrorHandler.handle(th)
                }
            }
            11 -> (target as Activity).run {
                if (!this.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 a plain `recreate` is used. Below that, a relaunch through the
                    // activity thread is tried first.
                    if (sdkInt >= 28) {
                        this.recreate()
                    } else {
                        // Before API 28 try to relaunch through the activity thread, else fall back to recreate()
                        val needsRelaunchCall = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = X0.f_2.f
                        // For example, on API 27 with `X0.f_2.f` null this test fails and the code
                        // goes straight to `recreate`. On API 24 only `e` or `d` needs to be
                        // non-null.
                        if ((!needsRelaunchCall || relaunchMethod != null) && (X0.f_2.e != null || X0.f_2.d != null)) {
                            try {
                                val token = X0.f_2.c.get(this)
                                // The activity thread is only read once a token exists. If either
                                // is null, the branch falls through to the plain `recreate` at the
                                // end.
                                val activityThread = if (token != null) X0.f_2.b.get(this) else null
                                if (token != null && activityThread != null) {
                                    val application = this.application
                                    val callbacks = X0.e_2(this)
                                    // The lifecycle callbacks are registered before the relaunch,
                                    // so they can observe the activity being rebuilt.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val mainHandler = X0.f_2.g
                                    mainHandler.post(PairedRunnable(18, callbacks, token))
                                    try {
                                        if (needsRelaunchCall) {
                                            relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            this.recreate()
                                        }
                                    } finally {
                                        // This runs in `finally`, so the PairedRunnable that takes
                                        // the application and the callbacks is posted even when
                                        // the relaunch throws.
                                        mainHandler.post(PairedRunnable(19, application, callbacks))
                                    }
                                    // Returning here skips the fallback `recreate`, so the
                                    // activity is never recreated twice.
                                    return
                                }
                            } catch (e: Throwable) {
                                // handled by the plain recreate() below
                            }
                        }
                        this.recreate()
                    }
                }
            }
            12 -> (target as X1.f_2).run {
                synchronized(b) {
                    // Under lock `b`, an unset `n` lets each run count `m` down once. At exactly
                    // zero `a` is called, and below zero `g` gets an IllegalStateException. For
                    // example, m=1 becomes 0 and calls `a`, while m=0 becomes -1 and calls `g`.
                    if (!n) {
                        m -= 1
                        if (m <= 0) {
                            if (m < 0) g(IllegalStateException()) else a()
                        }
                    }
                }
            }
            13 -> (target as android.view.View).run {
                // The `!!` throws a NullPointerException if no InputMethodManager is returned.
                // Flag 1 is `SHOW_IMPLICIT`.
                androidx.core.content.ContextCompat.getSystemService(context, InputMethodManager::class.java)!!
                    .showSoftInput(this, 1)
            }
            14 -> (target as BillingConnector).run {
                try {
                    // Exceptions from `startConnection` are printed and go no further, so a
                    // connection failure does not stop the caller's thread.
                    billingClient.startConnection(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            15 -> (target as FullscreenPopupView).run {
                val height = getHeight()
                val popupAnimator = animator
                if (popupAnimator != null) {
                    // Any running animation is cancelled first, so two animators never drive the
                    // popup at once.
                    popupAnimator.cancel()
                }
                // The popup slides from its full height down to 0. For example, an 800 px view
                // animates 800f to 0f over `animationDuration`, with deceleration.
                val valueAnimatorStart = ValueAnimator.ofFloat(height.toFloat(), 0f)
                valueAnimatorStart.duration = animationDuration
                valueAnimatorStart.interpolator = DecelerateInterpolator()
                valueAnimatorStart.addUpdateListener(PopupTranslationListener(this, 2))
                valueAnimatorStart.addListener(PopupAnimationEndListener(this, 2))
                valueAnimatorStart.start()
                // The new animator is stored, so the next run of this branch can cancel it.
                animator = valueAnimatorStart
            }
            16 -> (target as GuideOverlayView).run {
                // The step is re-entered only if the view is still attached and the current step
                // is 2.
                if (isAttachedToWindow && currentStep == 2) {
                    goToStep(currentStep)
                }
            }
            // Does nothing when `pendingUpdate` is null.
            17 -> (target as HorizontalSeekBarControlView).seekHandler.pendingUpdate?.run()
            18 -> (target as X1.f_2).run {
                synchronized(b) {
                    if (!n) {
                        m -= 1
                        if (m <= 0) {
                            if (m < 0) g(IllegalStateException()) else a()
                        }
                    }
                }
            }
            19 -> (target as N_2).run {
                val isActive = c > 0
                // `p` is flipped to true even when `c` is 0 or less, so after the first run no
                // later run launches, whether or not the job itself was launched.
                if (p.compareAndSet(false, true) && isActive) {
                    E_2.D(
                        l.i(),
                        s,
                        null,
                        T_2(this, null),
                        2,
                    )
                }
            }
            20 -> (target as a7.c_2).run {
                synchronized(a) {
                    // Same countdown as kinds 12 and 18, using lock `a`, flag `l`, counter `k`,
                    // and `b` for the negative case.
                    if (!l) {
                        k -= 1
                        if (k <= 0) {
                            if (k < 0) b(IllegalStateException()) else a()
                        }
                    }
                }
            }
            21 -> (target as MediaSessionWatcher).run {
                // "media_session" is the `MEDIA_SESSION_SERVICE` name. The manager is kept in
                // `sessionManager` for later use.
                val mediaSessionManager = service.getSystemService("media_session") as android.media.session.MediaSessionManager
                sessionManager = mediaSessionManager
                // getActiveSessions throws SecurityException unless componentName is an
                // enabled notification listener.
                val activeSessions = mediaSessionManager.getActiveSessions(componentName)
                val list = MediaSessionWatcher.findActiveController(activeSessions)
                // If no active controller is found, `controller` becomes null and no callback is
                // registered.
                controller = list
                if (list != null) {
                    list.registerCallback(callbackA)
                    val mediaController = controller
                    val metadata = mediaController?.metadata
                    try {
                        // Any exception from the first metadata update is swallowed, so the
                        // callback registered above stays in place.
                        updateNowPlaying(metadata)
                    } catch (e: Exception) {
                        // metadata update failures are ignored
                    }
                }
            }
            22 -> (target as ProcessLifecycleOwner).run {
                val resumed = resumedCounter
                val registry = this.registry
                // ON_PAUSE is dispatched only when no activity is resumed.
                if (resumed == 0) {
                    pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP also requires `pauseSent`, so within this run STOP is never sent before
                // PAUSE.
                if (startedCounter == 0 && pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    stopSent = true
                }
            }
            23 -> CoroutineWorker.a(target as CoroutineWorker)
            24 -> (target as BannerAdLoader).run {
                val TAG = tag
                // The reload happens whether or not debug logging is enabled. Only the log line
                // depends on the flag.
                if (DebugLog.enabled) {
                    android.util.Log.d(TAG, "onLoadFailed reload")
                }
                load()
            }
            25 -> (target as InterstitialAdLoader).run {
                val TAG = tag
                if (DebugLog.enabled) {
                    android.util.Log.d(TAG, "onLoadFailed reload")
                }
                load()
            }
            26 -> (target as NativeAdLoader).run {
                // The pending reload reference is cleared before loading again.
                pendingReload = null
                load()
            }
            27 -> (target as RewardedAdLoader).run {
                val TAG = tag
                if (DebugLog.enabled) {
                    android.util.Log.d(TAG, "onLoadFailed reload")
                }
                load()
            }
            28 -> (target as ScheduledTask).run {
                try {
                    // As in kind 10, any Throwable from `perform` goes to ErrorHandler instead of
                    // propagating.
                    perform()
                } catch (th: Throwable) {
                    ErrorHandler.handle(th)
                }
            }
            else -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
        }
    }
}

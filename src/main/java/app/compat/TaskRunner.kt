/*
 * Bundles deferred actions behind one no-argument function; invoke chooses an action by mode and
 * casts the three untyped operands as that action needs. The ComponentHolder constructor always
 * sets mode 2. That mode runs the removal flow, which mirrors the cancellation flow of
 * TaskFunction mode 9 and posts its result through the holder's Handler. The other modes measure
 * text width, call source.f.e with a ViewGroup, or detach listeners from a compose view.
 */
package app.compat

import android.os.Handler
import android.text.BoringLayout
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import com.tonyodev.fetch2.Download
import downloads.DownloadListener
import kotlin.jvm.internal.Lambda
import android.view.View.OnAttachStateChangeListener
import logging.FetchLogger
import reporting.Reporter
import shared.ComponentHolder
import spans.ExtraSpacingSpan
import spans.SpacingSpan
import tasks.PostedTask
import androidx.compose.ui.platform.AbstractComposeView
import ui.ViewListener
import viewtags.ViewListeners

/**
 * Deferred action; [mode] selects which of the bundled actions [invoke] runs.
 */
class TaskRunner : Lambda<Any?>, () -> Any? {
    /**
     * Values other than 0, 1 and 2 run the listener removal branch.
     */
    val mode: Int
    val source: Any?
    val payload: Any?
    val extra: Any?

    constructor(
        source: () -> Any?,
        holder: ComponentHolder,
        callback: com.unity3d.services.ads.token.a_2
    ) : super(0) {
        this.mode = 2
        this.source = source
        this.payload = holder
        this.extra = callback
    }

    constructor(source: Any?, payload: Any?, extra: Any?, mode: Int) : super(0) {
        this.mode = mode
        this.source = source
        this.payload = payload
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // The Lazy value is computed on first access; a null result means the width is
                // measured directly instead.
                val metrics = ((source as com.facebook.applinks.a_2).b as Lazy<*>).value as BoringLayout.Metrics?
                val paint = extra as TextPaint
                val text = payload as CharSequence
                var width: Float = if (metrics != null) {
                    metrics.width.toFloat()
                } else {
                    Layout.getDesiredWidth(text, 0, text.length, paint)
                }
                // Spaced text is given an extra half pixel of width.
                if (width != 0f) {
                    if (paint.letterSpacing == 0f) {
                        // Without letter spacing, the half pixel is added only when a Spanned text
                        // holds a SpacingSpan or an ExtraSpacingSpan. nextSpanTransition returns
                        // text.length when no such span starts in range. For example, a width of
                        // 100 becomes 100.5.
                        if (text is Spanned && (text.nextSpanTransition(-1, text.length, SpacingSpan::class.java) != text.length ||
                            text.nextSpanTransition(-1, text.length, ExtraSpacingSpan::class.java) != text.length)
                        ) {
                            width += 0.5f
                        }
                    } else {
                        width += 0.5f
                    }
                }
                width
            }

            1 -> {
                (source as androidx.fragment.app.o_2).f.e(payload as ViewGroup, extra)
                Unit
            }

            // Same flow as TaskFunction mode 9, but for removal: it calls onRemoved for each
            // download, then posts PostedTask(25, callback, list). On an exception it logs and
            // reports the error, and the post is skipped.
            2 -> {
                val holder = payload as ComponentHolder
                try {
                    val list = (source as () -> Any?).invoke() as List<*>
                    for (download in list as List<Download>) {
                        (holder.logger as FetchLogger).debug("Removed download $download")
                        ((holder.inner as ComponentHolder).listener as DownloadListener).onRemoved(download)
                    }
                    val handler = holder.handler as Handler
                    val callback = extra as com.unity3d.services.ads.token.a_2
                    handler.post(PostedTask(25, callback, list))
                } catch (e: Exception) {
                    (holder.logger as FetchLogger).error("Fetch with namespace LibGlobalFetchLib error", e)
                    Reporter.forMessage(e.message).record(e)
                }
                Unit
            }

            else -> {
                // Removes the attach-state listener from the view, then drops the ViewListener
                // from the listeners that ViewListeners.forView returns for this view.
                val view: View = source as AbstractComposeView
                view.removeOnAttachStateChangeListener(payload as OnAttachStateChangeListener)
                val tagId = ViewListeners.TAG_ID
                val listener = extra as ViewListener
                ViewListeners.forView(view).listeners.remove(listener)
                Unit
            }
        }
    }
}

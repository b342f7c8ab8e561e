/*
 * Packs a set of unrelated deferred actions into one no-argument function. The constructor stores
 * a mode and two untyped operands; invoke casts the operands to what that mode expects and runs
 * it. Results differ by mode: a Float text width, Booleans, log strings, a stored download list, a
 * new Controller, a datastore File, or UnitValue.INSTANCE for actions run for their side effects.
 * The download branches post follow-up work to the Handler held in a ComponentHolder instead of
 * running it inline. Mode 0 uses SortComparator(0) to keep the longest line-break segments.
 */
package app.compat

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.text.Layout
import android.text.TextPaint
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.A0_2
import cache.CacheParams
import callbacks.ResultCallback
import collection.IdentitySet
import com.tonyodev.fetch2.Download
import controller.Controller
import dialogs.ActionDialog
import downloads.DownloadListener
import downloads.DownloadManager
import downloads.DownloadsQuery
import errors.DownloadError
import input.NodeInput
import java.io.File
import java.text.BreakIterator
import java.util.PriorityQueue
import kotlin.jvm.internal.Lambda
import lang.Pair2
import lang.UnitValue
import app.dispatch.ListUtils
import logging.FetchLogger
import model.ActionType
import model.Configuration
import model.DialogAction
import nodes.NodeHandler
import nodes.NodeHost
import prefs.PreferenceFile
import refresh.Refresher
import reporting.Reporter
import results.Failures
import runnables.ListTask
import sdk.SdkComponents
import settings.Settings
import shared.ComponentHolder
import state.ObservableValue
import state.Recorder
import tasks.PostedTask
import tracking.TrackEvent
import tracking.Tracker
import util.CommonUtils

/**
 * Deferred action; [mode] selects which of the bundled actions [invoke] runs.
 */
class TaskFunction : Lambda<Any?>, () -> Any? {
    /**
     * Fixed at construction. Values of 15 and above, and negative values, fall into the datastore
     * file branch of invoke.
     */
    val mode: Int
    val first: Any?
    val second: Any?

    constructor(mode: Int, first: Any?, second: Any?) : super(0) {
        this.mode = mode
        this.first = first
        this.second = second
    }

    /**
     * Shortcut for mode 7, with the tracker as first and the event as second.
     */
    constructor(tracker: Tracker, event: TrackEvent, flag: Boolean) : super(0) {
        this.mode = 7
        this.first = tracker
        this.second = event
    }

    /**
     * Each branch casts first and second itself, so operands of the wrong type surface as
     * ClassCastException only when the function is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // Width of the widest of the ten longest line-break segments.
                val text = first as CharSequence
                val paint = second as TextPaint
                val lineInstance = BreakIterator.getLineInstance(paint.textLocale)
                val length = text.length
                lineInstance.setText(CharSequenceIterator(text, length))
                // SortComparator(0) orders segments by length, so the queue head is always the
                // shortest kept segment, which is the one evicted.
                val queue = PriorityQueue<Pair2<*, *>>(10, SortComparator(0))
                // Each next() boundary closes the segment that began at the previous boundary. A
                // return of -1 (BreakIterator.DONE) ends the loop.
                var next = lineInstance.next()
                var start = 0
                while (next != -1) {
                    // The queue first fills to ten segments. After that, a segment replaces the
                    // head only if it is strictly longer: a 12-character segment evicts a head of
                    // length 4, but another segment of length 4 does not.
                    if (queue.size < 10) {
                        queue.add(Pair2(start, next))
                    } else {
                        val shortest = queue.peek()
                        if (shortest != null &&
                            (shortest.second as Number).toInt() - (shortest.first as Number).toInt() < next - start
                        ) {
                            queue.poll()
                            queue.add(Pair2(start, next))
                        }
                    }
                    val following = lineInstance.next()
                    start = next
                    next = following
                }
                // Only the kept segments are measured with getDesiredWidth. If the text yields no
                // boundaries, the width stays 0.
                var width = 0.0f
                for (segment in queue) {
                    width = Math.max(
                        width,
                        Layout.getDesiredWidth(
                            text,
                            (segment.first as Number).toInt(),
                            (segment.second as Number).toInt(),
                            paint
                        )
                    )
                }
                width
            }

            // True when the observed value is true. The provider is invoked only when that value
            // is false, because || short-circuits.
            1 -> (first as ObservableValue).value as Boolean || (second as FlagProvider).invoke() as Boolean

            // Runs the refresh before reading the value, and returns the Boolean seen at that
            // point.
            2 -> {
                (first as Refresher).refresh()
                val value = (second as ObservableValue).value as Boolean
                value
            }

            // Acts on the dialog action. REDIRECT opens the value as a link, COPY_TO_CLIPBOARD
            // puts the value on the clipboard as plain text, and any other type does nothing.
            // Errors from either action are caught and given to Failures.wrap.
            3 -> {
                val dialog: Dialog = first as ActionDialog
                val action = second as DialogAction
                val value = action.value
                when (action.type) {
                    ActionType.REDIRECT -> try {
                        val context = dialog.context
                        CommonUtils.openLink(context, value)
                    } catch (e: Throwable) {
                        Failures.wrap(e)
                    }

                    ActionType.COPY_TO_CLIPBOARD -> try {
                        val context = dialog.context
                        // A failed or mistyped service lookup gives null, and then nothing is
                        // copied.
                        val manager: ClipboardManager? = try {
                            context.getSystemService("clipboard") as? ClipboardManager
                        } catch (e: Throwable) {
                            null
                        }
                        manager?.setPrimaryClip(ClipData.newPlainText("", value))
                    } catch (e: Throwable) {
                        Failures.wrap(e)
                    }

                    else -> {}
                }
                UnitValue.INSTANCE
            }

            4 -> "Hold media file ${(first as File).name}, holder: $second"

            // A null cause message appears as the text null in the string template.
            5 -> "Download failed (${(first as DownloadError).cause.message}): ${second as String}"

            // Walks the first size slots of the set's values array and passes each one to the
            // Recorder. The as Any cast throws if a slot in that range is null.
            6 -> {
                val set = first as IdentitySet
                val values = set.values
                val size = set.size
                for (i in 0 until size) {
                    val value = values[i] as Any
                    (second as Recorder).track(value)
                }
                UnitValue.INSTANCE
            }

            // Forwards the event to the tracker and returns UnitValue.
            7 -> {
                val event = second as TrackEvent
                (first as Tracker).handle(event)
                UnitValue.INSTANCE
            }

            8 -> {
                // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is
                // enabled for this tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Animating to start")
                }
                val effect = first as androidx.fragment.app.o_2
                val controller: A0_2 = effect.f
                val animation = effect.q!!
                val container = second as ViewGroup
                controller.d(animation, androidx.fragment.app.m_2(effect, container))
                UnitValue.INSTANCE
            }

            // Runs the query, then logs each returned download and notifies the inner listener
            // that it was cancelled. Finally it posts ListTask(list, 8) with the same list to the
            // holder's handler. Any exception is logged and recorded through Reporter, and the
            // post is then skipped.
            9 -> {
                val holder = second as ComponentHolder
                try {
                    val list = (first as DownloadsQuery).invoke() as List<*>
                    for (download in list as List<Download>) {
                        (holder.logger as FetchLogger).debug("Cancelled download $download")
                        ((holder.inner as ComponentHolder).listener as DownloadListener).onCancelled(download)
                    }
                    (holder.handler as Handler).post(ListTask(list, 8))
                } catch (e: Exception) {
                    (holder.logger as FetchLogger).error("Fetch with namespace LibGlobalFetchLib error", e)
                    Reporter.forMessage(e.message).record(e)
                }
                UnitValue.INSTANCE
            }

            // Reads all stored downloads on the calling thread, then posts them with the callback
            // as PostedTask mode 26 to the holder's handler.
            10 -> {
                val holder = first as ComponentHolder
                val list = (holder.manager as DownloadManager).storage.getAll()
                val callback = second as ResultCallback
                val task = PostedTask(26, callback, list)
                (holder.handler as Handler).post(task)
                UnitValue.INSTANCE
            }

            11 -> {
                val manager = (first as ComponentHolder).manager as DownloadManager
                val ids = second as List<*>
                val storage = manager.storage
                // Queries the dao while holding the storage lock.
                val list = synchronized(storage.lock) {
                    storage.dao.query(ids)
                }
                // Copies the result into an ArrayList, passes it to manager.prepare and returns
                // that same list.
                val result = ListUtils.toArrayList(list)
                manager.prepare(result)
                result
            }

            12 -> "${(first as io.bidmachine.n_2).b.actionValue}. Collected cache params: " +
                CommonUtils.describe(second as CacheParams)

            // Builds a new Controller on every call from the components' environment, application
            // context and current settings value, plus the given configuration.
            13 -> {
                val components = first as SdkComponents
                val environment = components.environment
                val applicationContext = components.applicationContext
                val settings = components.settings.value as Settings
                val configuration = second as Configuration
                Controller(environment, applicationContext, settings, configuration)
            }

            14 -> {
                val host = first as NodeHost
                val handler = host.handlers[0] as NodeHandler?
                val input = second as NodeInput
                // Uses the first registered handler when it is non-null; otherwise falls back to
                // host.handleDefault.
                if (handler == null) {
                    host.handleDefault(input)
                } else {
                    handler.handle(input)
                }
                UnitValue.INSTANCE
            }

            else -> {
                // Returns the datastore path without creating the file. For example, a name of
                // settings gives filesDir/datastore/settings.preferences_pb. Going through
                // applicationContext means any Context resolves to the same directory.
                val context = first as Context
                val name = (second as PreferenceFile).name
                val fileName = "$name.preferences_pb"
                val filesDir = context.applicationContext.filesDir
                File(filesDir, "datastore/$fileName")
            }
        }
    }
}

/*
 * Runs one deferred action, picked by the integer type, and casts target and argument to whatever
 * that branch needs. Whoever creates a TaskRunner must pair each code with matching target and
 * argument types, because a mismatch throws ClassCastException inside run. Many branches check
 * CrashGuard first, skip the work when it has disabled the component, and pass failures to it.
 * Others report errors to a presenter or complete a TaskCompletionSource. The final else passes
 * target and argument to Callback.a.
 */
package dispatch

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.EditText
import app.binding.FragmentClickListener
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import app.coroutine.CoroutineLauncher
import crash.CrashGuard
import handler.EventHandler as DetailPresenter
import app.dialog.DialogButtonListener
import app.dispatch.ListUtils
import app.events.RequestFactory
import app.events.RetryTracker
import app.indexing.IndexingTask
import app.info.AdditionalInfoContract
import app.info.AdditionalInfoView
import app.jobs.ValueSource
import app.jobs.callback.ValueSink
import app.loader.ValueLoader
import tasks.Logger2
import app.math.MathUtils
import app.media.MediaSession
import app.player.CallbackWrapper
import app.player.PlayerController
import app.player.PlayerHost
import app.renderer.RendererHolder
import app.renderer.RendererTask
import app.select.SelectOption
import app.select.Selectable
import app.select.SelectableImpl
import app.task.TaskGate
import app.texture.TextureListener
import app.tracking.ViewTracker
import app.ui.InstallFragment
import app.ui.Message
import app.upload.EventSender
import app.upload.EventType
import app.upload.EventUploader
import ads.revenue.EventReporter
import app.user.SearchIndexer
import app.util.UrlUtils
import app.util2.ListenerAdapter
import app.util3.AppUtils
import app.util3.EventUseCase
import app.util3.StreamingFetchAdapter
import app.work.WorkProcessor
import app.work.WorkWrapper
import app.work.futures.BaseFuture
import app.work.futures.Cancellation
import app.work.futures.SettableResult
import app.work.model.WorkId
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.live.wallpaper.theme.background.launcher.free.ui.view.MultipleTextViewGroup
import io.bidmachine.A0_2
import io.bidmachine.A_2
import io.bidmachine.Debugger
import io.bidmachine.NetworkRegistry
import io.bidmachine.SessionManager
import io.bidmachine.X_2
import io.bidmachine.d0_2
import io.bidmachine.s0_2
import io.bidmachine.v0
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import androidx.media3.common.C
import androidx.media3.extractor.SeekMap
import media.source.ProgressiveLoader
import org.libpag.PAGFile
import zendesk.core.Callback

/**
 * Runnable that performs one of several deferred actions, selected by [type].
 */
class TaskRunner(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        // Codes 0 to 25 each have a branch. Every other value, negatives included, goes to the
        // else branch, which needs target to be a Callback.
        when (type) {
            // The holder's new SurfaceTexture is wrapped in a Surface and stored. Every listener's
            // player is switched to it, and only then is the old pair released.
            0 -> {
                val holder = target as TextureHolder
                val oldTexture = holder.texture
                val oldSurface = holder.surface
                val newTexture = argument as SurfaceTexture
                val newSurface = Surface(newTexture)
                holder.texture = newTexture
                holder.surface = newSurface
                // Players move to the new surface before the old one is released below, so none is
                // still pointed at a released surface. Iterating the CopyOnWriteArrayList walks a
                // snapshot, so listeners added during the loop are not switched.
                for (listener in holder.listeners as CopyOnWriteArrayList<TextureListener>) {
                    val player = listener.player
                    player.setOutputSurface(newSurface)
                }
                // Either old value can be null when the holder had none, so release is called only
                // on the ones that exist.
                if (oldTexture != null) oldTexture.release()
                if (oldSurface != null) oldSurface.release()
            }
            // The whole setup runs inside one try. If any step throws, the error goes to
            // Logger2.logError and every step after it is skipped, including the renderer launch
            // at the end.
            1 -> {
                val context = argument as Context
                val x = target as X_2
                try {
                    Debugger.setup(context)
                    val prefs = x.k
                    val sp = PreferenceManager.getDefaultSharedPreferences(context)
                    // The listener is registered for later changes and also called once directly
                    // for each of the first seven keys in s0_2.i. That array must hold at least
                    // seven entries.
                    sp.registerOnSharedPreferenceChangeListener(prefs.a)
                    val keys = s0_2.i
                    for (i in 0 until 7) {
                        prefs.a(sp, keys[i])
                    }
                    val n = x.n
                    // compareAndSet lets only the first run that finds the flag false submit the
                    // task. Every later run sees true and skips it.
                    if ((n.flag as AtomicBoolean).compareAndSet(false, true)) {
                        val dispatcher = d0_2.Z()
                        val task = A_2(0, context, n)
                        val executorDispatcher = dispatcher as ExecutorCoroutineDispatcher
                        try {
                            // A failure from execute is swallowed and the flag stays true, so this
                            // task is not submitted again on later runs.
                            executorDispatcher.executor.execute(task)
                        } catch (e: Throwable) {
                            // A rejected task is ignored.
                        }
                    }
                    val adListenerAdapter = x.A.c as ListenerAdapter
                    x.A.i(v0(adListenerAdapter, 0))
                    // A zero x.z counts as unset. If the stored "first_app_launch_ms" is also
                    // zero, the current wall-clock time is stored and used. Example: on a fresh
                    // install the stored 0 becomes now. Later runs read that same value back, so
                    // x.z stays fixed across restarts.
                    if (x.z == 0L) {
                        val prefs = FragmentClickListener.getPreferences(context)
                        var timeStamp = UrlUtils.getLong(prefs, "first_app_launch_ms", 0L)
                        if (timeStamp == 0L) {
                            timeStamp = System.currentTimeMillis()
                            UrlUtils.putLong(prefs, "first_app_launch_ms", timeStamp)
                        }
                        x.z = timeStamp
                    }
                    x.q.initialize(context)
                    NetworkRegistry.registerCoreNetworks()
                    NetworkRegistry.initializeNetworksAsync(context, null)
                    x.c()
                    x.A.h()
                    Logger2.log("BidMachine", "Init Kt")
                    // This launch is reached only when every step above finished without throwing.
                    CoroutineLauncher.launch(RendererHolder.scope, null, null, RendererTask(2, null), 3)
                } catch (e: Throwable) {
                    Logger2.logError(e)
                }
            }
            2 -> {
                SessionManager.a(target as SessionManager, argument as Context)
            }
            // scheduleNext sits in finally, so it runs even when the runnable throws. The
            // exception still leaves run afterwards.
            3 -> {
                val listener = target as DialogButtonListener
                val runnable = argument as Runnable
                try {
                    runnable.run()
                } finally {
                    listener.scheduleNext()
                }
            }
            // The new session is stored on the presenter only after its callback and info are set
            // up. If creation or setup throws, the previous session stays and the presenter gets
            // onError with the message, or "Unknown error" when there is none.
            4 -> {
                val presenter = target as DetailPresenter
                val path = argument as String
                try {
                    val session = MathUtils.createSession(presenter.context, path)
                    session.callback = A0_2(presenter, 6)
                    // When the presenter has no info view, setInfo is skipped and the session is
                    // still stored.
                    val additionalInfoContract: AdditionalInfoContract? = presenter.infoView as AdditionalInfoView?
                    additionalInfoContract?.setInfo(session.getInfo())
                    presenter.session = session
                } catch (e: Throwable) {
                    com.facebook.appevents.o_2.l(e)
                    val detailPresenter = presenter
                    val errorMsg = e.message ?: "Unknown error"
                    detailPresenter.onError(Message(errorMsg))
                }
            }
            // When the presenter has no session yet, nothing happens. A setDataSource failure is
            // rethrown to the outer catch, which reports it to the presenter.
            5 -> {
                val presenter = target as DetailPresenter
                val songPath = argument as Uri
                try {
                    val currentSession = presenter.session as MediaSession?
                    currentSession?.let { session ->
                        try {
                            session.setDataSource(songPath)
                            // uri changes only if setDataSource succeeded, and prepare is
                            // attempted only then.
                            session.uri = songPath
                        } catch (e: Exception) {
                            // The previous data source stays set; the failure reaches onError.
                            throw e
                        }
                        // A prepare failure is handled here rather than by the outer catch. It
                        // goes through the session's own callback, and only while the session is
                        // not released. A failure on a released session, or one with no callback,
                        // is dropped.
                        try {
                            session.prepare()
                        } catch (e: Exception) {
                            val errorMsg = e.message ?: "Unknown error"
                            val error = Message(errorMsg)
                            if (!session.released.get()) {
                                val callback = session.callback
                                callback?.let {
                                    val detailPresenter = it.b as DetailPresenter
                                    detailPresenter.onError(error)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    com.facebook.appevents.o_2.l(e)
                    val detailPresenter = presenter
                    val errorMsg = e.message ?: "Unknown error"
                    detailPresenter.onError(Message(errorMsg))
                }
            }
            // Applies a resolved SeekMap to the loader, then tells its listener about the source
            // info.
            6 -> {
                val presenter = target as ProgressiveLoader
                val result = argument as SeekMap
                // When icy headers are present, the loader stores an unseekable map with unset
                // duration. durationUs is still taken from result on the next line.
                presenter.seekMap = if (presenter.icyHeaders == null) result else SeekMap.Unseekable(C.TIME_UNSET)
                presenter.durationUs = result.durationUs
                // Live only when the length is unknown and the duration is unset. Example:
                // lengthKnown false and durationUs == TIME_UNSET give live true and
                // DATA_TYPE_MEDIA_PROGRESSIVE_LIVE. A known length, or any set duration, gives
                // DATA_TYPE_MEDIA.
                presenter.live = !presenter.lengthKnown && result.durationUs == C.TIME_UNSET
                presenter.dataType = if (presenter.live) C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE else C.DATA_TYPE_MEDIA
                presenter.listener.onSourceInfoRefreshed(presenter.durationUs, result.isSeekable, presenter.live)
                // Loading starts here only when the loader has not been prepared yet.
                if (!presenter.prepared) presenter.startLoading()
            }
            7 -> {
                val intent = argument as Intent
                val receiver = target as com.google.ads.noninterruptive.squeezebackad.d_2
                com.google.ads.noninterruptive.squeezebackad.d_2.a(intent)
            }
            // The TaskCompletionSource gets the result of firebaseMessaging.a(), or the Exception
            // it throws. A Throwable that is not an Exception leaves run with the source still
            // incomplete.
            8 -> {
                val taskCompletionSourceResult = argument as TaskCompletionSource<Any?>
                val firebaseMessaging = target as FirebaseMessaging
                try {
                    val result = firebaseMessaging.a()
                    taskCompletionSourceResult.setResult(result)
                } catch (e: Exception) {
                    taskCompletionSourceResult.setException(e)
                }
            }
            // Same completion pattern as code 8, with the value from ValueLoader.load. A
            // non-Exception Throwable leaves the source incomplete.
            9 -> {
                val taskCompletionSourceResult = argument as TaskCompletionSource<Any?>
                val manager = target as ValueLoader
                try {
                    val str = manager.load()
                    taskCompletionSourceResult.setResult(str)
                } catch (e: Exception) {
                    taskCompletionSourceResult.setException(e)
                }
            }
            // The target must be a SelectableImpl. The option is selected with Unit as the second
            // argument.
            10 -> {
                val unit = Unit
                val component = target as Selectable
                val impl = argument as SelectOption
                (component as SelectableImpl).select(impl, unit)
            }
            // The busy flag is cleared before the optional action runs, so the gate is already
            // free while the action executes. A null argument only clears the flag.
            11 -> {
                val gate = target as TaskGate
                gate.busy.set(false)
                (argument as Runnable?)?.let { action ->
                    action.run()
                }
            }

            12 -> {
                val token = target as String
                val listener = argument as PAGFile.LoadListener
                PAGFile.b(token, listener)
            }
            // Only EditText views are tracked and every other view is ignored. The whole step is
            // skipped while CrashGuard has disabled ViewTracker.
            13 -> {
                val view = target as View
                val tracker = argument as ViewTracker
                if (!CrashGuard.isDisabled(ViewTracker::class.java)) {
                    try {
                        if (view is EditText) {
                            tracker.trackView(view)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(ViewTracker::class.java, e)
                    }
                }
            }
            // The Int in target is looked up as a code in RetryTracker's sets. Codes in neither
            // set, and excluded codes, return without changes. Excluded is checked first, so a
            // code in both sets is ignored.
            14 -> {
                val idsToIgnore = argument as List<String>
                val timeStamp = target as Int?
                if (RetryTracker.excludedCodes.contains(timeStamp)) return
                if (RetryTracker.retryCodes.contains(timeStamp)) {
                    // Example: with retryCount starting at 0, the first five retry-code runs
                    // re-add items and raise the count to 5. The sixth run clears the pending list
                    // and resets the count to 0.
                    if (RetryTracker.retryCount >= 5) {
                        RetryTracker.pendingItems().clear()
                        RetryTracker.retryCount = 0
                    } else {
                        // Inserting at index 0 puts these ids ahead of the items already pending,
                        // in their given order.
                        RetryTracker.pendingItems().addAll(0, idsToIgnore)
                        RetryTracker.retryCount++
                    }
                } else return
            }
            15 -> {
                val multipleTextViewGroup = target as MultipleTextViewGroup
                val texts = argument as List<String>
                multipleTextViewGroup.items = texts
            }
            // The name and the optional Bundle are handed to com.facebook.appevents.m_2, built
            // with the context from com.facebook.p_2.a(). Nothing runs while CrashGuard has
            // disabled EventReporter.
            16 -> {
                val eventName = target as String
                val parameters = argument as Bundle?
                if (!CrashGuard.isDisabled(EventReporter::class.java)) {
                    try {
                        val context = com.facebook.p_2.a()
                        com.facebook.appevents.m_2(context, null).d(parameters, eventName)
                    } catch (e: Throwable) {
                        CrashGuard.handle(EventReporter::class.java, e)
                    }
                }
            }
            // Restarts the indexing schedule. The old timer is cancelled and the task runs at once
            // on a fresh Timer, then every 1000 ms. An Exception is only logged, while any other
            // Throwable goes to CrashGuard.
            17 -> {
                val searchIndexer = target as SearchIndexer
                val task = argument as IndexingTask
                if (!CrashGuard.isDisabled(SearchIndexer::class.java)) {
                    try {
                        try {
                            val animationManager = searchIndexer.timer
                            if (animationManager != null) {
                                animationManager.cancel()
                            }
                            // Clearing lastHash means the first text checked after a restart in
                            // code 18 cannot match, so it is sent.
                            searchIndexer.lastHash = null
                            val animationManager2 = Timer()
                            animationManager2.scheduleAtFixedRate(task, 0L, 1000L)
                            searchIndexer.timer = animationManager2
                        } catch (e: Exception) {
                            Log.e(SearchIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(SearchIndexer::class.java, e)
                    }
                }
            }
            // Sends an index request for the text unless its MD5, taken from the UTF-8 bytes,
            // equals the indexer's lastHash.
            18 -> {
                val text = target as String
                val callback = argument as SearchIndexer
                if (!CrashGuard.isDisabled(SearchIndexer::class.java)) {
                    try {
                        val kHash: String = text

                        val currentHash = com.facebook.internal.M_2.u("MD5", kHash.toByteArray(Charsets.UTF_8))
                        val token = AppUtils.getCurrentAccessToken()

                        // A null hash never matches, so the request is sent. The hash is passed to
                        // sendRequest together with the request.
                        if (currentHash != null && currentHash == callback.lastHash) return

                        val applicationId = com.facebook.p_2.b()
                        val graphRequestAsync =
                            RequestFactory.newIndexRequest(kHash, token, applicationId)

                        callback.sendRequest(graphRequestAsync, currentHash)
                    } catch (e: Throwable) {
                        CrashGuard.handle(SearchIndexer::class.java, e)
                    }
                }
            }

            // The events are copied into a new ArrayList, so process works on a snapshot that
            // later changes to eventUseCase.events do not affect.
            19 -> {
                val eventUseCase = target as EventUseCase
                val streamingFetchAdapter = argument as StreamingFetchAdapter
                if (!CrashGuard.isDisabled(EventUseCase::class.java)) {
                    try {
                        val snapshot = ArrayList(eventUseCase.events)
                        eventUseCase.process(snapshot, streamingFetchAdapter)
                    } catch (e: Throwable) {
                        CrashGuard.handle(EventUseCase::class.java, e)
                    }
                }
            }
            // Uploads the single event as CUSTOM_APP_EVENTS under the id. CrashGuard is checked at
            // two levels. A disabled EventSender skips everything, while a disabled or failing
            // EventUploader is handled on its own and recorded against EventUploader.
            20 -> {
                val id = target as String
                val subscription = argument as com.facebook.appevents.e_2
                if (!CrashGuard.isDisabled(EventSender::class.java)) {
                    try {
                        val appEvents = ListUtils.singletonList(subscription)
                        if (!CrashGuard.isDisabled(EventUploader::class.java)) {
                            try {
                                EventUploader.instance.upload(EventType.CUSTOM_APP_EVENTS, id, appEvents)
                            } catch (e: Throwable) {
                                CrashGuard.handle(EventUploader::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(EventSender::class.java, e)
                    }
                }
            }
            21 -> {
                val requestNode = argument as WorkId
                val notifiable = target as WorkProcessor
                // Reports the work id to the processor as executed, with false as the second
                // argument.
                notifiable.onExecuted(requestNode, false)
            }
            // Passes on a cancellation. When the wrapper's future holds a Cancellation, the
            // SettableResult is cancelled with interruption allowed. Otherwise nothing happens.
            22 -> {
                val subscription = target as WorkWrapper
                val request: BaseFuture = argument as SettableResult
                if (subscription.future.value is Cancellation) {
                    request.cancel(true)
                }
            }
            23 -> {
                val jobInfo = target as ValueSource
                // The value is read at the moment the runnable runs, not when it was created, and
                // then handed to the sink.
                val value = jobInfo.currentValue()
                val tag = argument as ValueSink
                tag.accept(value)
            }
            24 -> {
                val consentManager = target as com.mbridge.msdk.config.component.pipeline.a_2
                val cloudService = argument as com.mbridge.msdk.config.component.base.b_2
                com.mbridge.msdk.config.component.pipeline.a_2.c(consentManager, cloudService)
            }
            // Without a callback on the host nothing happens. Otherwise the callback must be a
            // CallbackWrapper whose target is a PlayerController, which handles the
            // InstallFragment.
            25 -> {
                val host = target as PlayerHost
                val callback = host.callback
                if (callback != null) {
                    val action = (callback as CallbackWrapper).target
                    val controller = action as PlayerController
                    val listener = argument as InstallFragment
                    controller.handle(listener)
                }
            }
            else -> Callback.a(target as Callback<Any?>, argument)
        }
    }
}

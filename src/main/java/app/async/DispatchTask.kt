/*
 * Runs one deferred action per instance: the constructor stores three untyped slots and an integer
 * selector, and run() casts receiver, payload and extra to the classes that case expects before
 * acting on them. Each case depends on its creator putting objects of exactly those classes in
 * each slot, because a mismatch throws ClassCastException only when run() executes. The cases
 * cover handler reposting, queue tracking for three player flavors, HTTP callback delivery, task
 * chaining, starting a screen recording, image loading, ad load and show steps, surface
 * synchronization and view transitions. The remaining cases pass the slots straight to static
 * helpers.
 */
package app.async

import adcallbacks.LoadListener
import adloader.AdState
import adloader.AdStore
import adloader.AdTask
import adloader.InternalAd
import adloader.ShowCallback
import adloader.ShowListener
import adloader.ShowableAd
import android.app.Activity
import android.content.Context
import android.media.projection.MediaProjection
import android.net.Uri
import android.os.Handler
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.F0_2
import base.Tuple
import callbacks.IndexedRunnable
import callbacks.PendingRunnable
import calls.CallRef
import checks.Assertions
import collect.FixedList
import collect.ListBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.imageview.ShapeableImageView
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Dk
import com.inmobi.media.Ok
import com.inmobi.media.bo
import com.inmobi.media.ci
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.media.ja_2
import com.inmobi.media.l1_2
import com.inmobi.media.la_2
import com.inmobi.media.tj
import com.inmobi.media.va_2
import com.inmobi.media.vo
import com.inmobi.media.wj
import com.inmobi.media.y3_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.moloco.sdk.internal.publisher.F_2
import compat.PlatformCompat
import app.storage.ColorIds
import com.live.wallpaper.theme.background.launcher.free.R.string as Strings
import engine.EngineComponents
import engine.EngineHost
import engine.EnginePeriod
import engine.EnginePlayerImpl
import enginesource.EnginePeriodId
import errors.AdError
import functions.Action
import functions.Supplier
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import imaging.ImageSpec
import io.bidmachine.AdsFormat
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import jobs.CheckCallback
import jobs.CheckResultTask
import jobs.Dispatch
import jobs.Lookups
import kotlin.jvm.internal.Ref
import logging.Logger
import media.StreamPeriod
import mediaplayer.StreamHost
import mediaplayer.StreamPlayerImpl
import mediasource.StreamPeriodId
import org.json.JSONObject
import playback.PlaybackPeriod
import playbackanalytics.PlaybackAnalytics
import playbackevents.EventTarget
import playbackplayer.PlaybackHost
import playbackplayer.PlaybackPlayerImpl
import playbacksource.LoadData
import playbacksource.PlaybackPeriodId
import playbackevents.MediaSourceListener
import recording.ScreenRecorder
import reporting.Crashes
import app.messaging.MediaUploadConfig
import support.UploadCallback
import surface.ComponentsRef
import surface.SurfaceSyncer
import sync.TransactionFactory
import taskutil.ContinuationBridge
import taskutil.TaskCallable
import tracking.QueueTracker
import transactions.SurfaceTransactions
import ui.OperateLauncher
import ui.ViewRegistry

/**
 * Runnable that performs one of several deferred actions, chosen by [type].
 */
class DispatchTask(
  val receiver: Any?,
  val payload: Any?,
  val extra: Any?,
  val type: Int,
) : Runnable {
  override fun run() {
    when (type) {
      // The queue's pending list is emptied before the runnable is posted, so it is already clear
      // when the posted work runs on the handler's thread.
      0 -> {
        (receiver as DispatchQueue).pending.clear()
        (payload as Handler).post(extra as Runnable)
      }

      1 ->
        com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.a(
          receiver as com.mbridge.msdk.config.dynamic.binddata.wrapper.d_2,
          payload as String,
          extra,
        )

      // Rebuilds the tracked queue from the builder's snapshot. For example, periods [A, B] with
      // extra C give queue [A, B], playingPeriod A and readingPeriod C. An empty list replaces the
      // queue but leaves playingPeriod and readingPeriod unchanged.
      2 -> {
        val host = receiver as EngineHost
        val periods = (payload as ListBuilder).build()
        val analytics = host.analytics
        val player = analytics.player
        val tracker = analytics.queueTracker
        tracker.queue = FixedList.copyOf(periods)
        if (!periods.isEmpty()) {
          tracker.playingPeriod = periods.get(0) as EnginePeriodId
          tracker.readingPeriod = extra as EnginePeriodId
        }
        // The current period is looked up only when none is set yet, so an existing value survives
        // queue rebuilds.
        if (tracker.currentPeriod == null) {
          tracker.currentPeriod =
            QueueTracker.findEngineCurrentPeriod(
              player,
              tracker.queue as FixedList?,
              tracker.playingPeriod as EnginePeriodId?,
              tracker.period as EnginePeriod?,
            )
        }
        // Timelines are refreshed from the player's current timeline on every run, whether or not
        // the queue was empty.
        tracker.updateEngineTimelines((player as EnginePlayerImpl).currentTimeline())
      }

      // The lookup runs on this thread, and the boolean result is sent back through Dispatch as a
      // CheckResultTask rather than by calling the callback directly.
      3 -> {
        val context = receiver as Context
        val name = F_2.v(payload as String)
        val callback = extra as CheckCallback
        val present = Lookups.isPresent(context, name)
        Dispatch.post(CheckResultTask(callback, present, 0))
      }

      // Cancellation is checked on the raw call at delivery time, so a response that arrived after
      // cancel() is reported as an IOException("Canceled") instead.
      4 -> {
        val call = (receiver as CallRef).call as HttpCall
        val canceled = call.rawCall.isCanceled()
        val callback = payload as HttpCallback
        if (canceled) {
          callback.onFailure(call, IOException("Canceled"))
        } else {
          callback.onResponse(call, extra as HttpResponse)
        }
      }

      5 -> {
        val call = (receiver as CallRef).call as HttpCall
        (payload as HttpCallback).onFailure(call, extra as Throwable)
      }

      // call() runs synchronously on this thread. Only the continuation is scheduled on the given
      // executor, and it carries the completion source.
      6 -> {
        receiver as TaskCallable
        payload as ExecutorService
        extra as TaskCompletionSource<Any?>
        // If call() throws before returning a Task, the completion source fails with that
        // exception, so callers waiting on its task are not left pending.
        try {
          (receiver.call() as Task<Any?>)
            .continueWith(payload, ContinuationBridge(2, extra))
        } catch (localException: Exception) {
          extra.setException(localException)
        }
      }

      // Same steps as the engine variant in case 2, but using the stream period, player and
      // tracker types.
      7 -> {
        val host = receiver as StreamHost
        val periods = (payload as ListBuilder).build()
        val analytics = host.analytics
        val player = analytics.player
        val tracker = analytics.queueTracker
        tracker.queue = FixedList.copyOf(periods)
        if (!periods.isEmpty()) {
          tracker.playingPeriod = periods.get(0) as StreamPeriodId
          tracker.readingPeriod = extra as StreamPeriodId
        }
        if (tracker.currentPeriod == null) {
          tracker.currentPeriod =
            QueueTracker.findStreamCurrentPeriod(
              player,
              tracker.queue as FixedList?,
              tracker.playingPeriod as StreamPeriodId?,
              tracker.period as StreamPeriod?,
            )
        }
        tracker.updateStreamTimelines((player as StreamPlayerImpl).currentTimeline())
      }

      // The files are resolved even when no callback is given. Only the log line and the delivery
      // depend on a non-null callback.
      8 -> {
        val files =
          (receiver as MediaUploadConfig)
            .mediaResolver
            .fetchFilesFromUris(payload as ArrayList<Uri>)

        (extra as UploadCallback?)?.let {
          Logger.log("Sending to callback success")
          it.internalSuccess(files)
        }
      }

      // Cases 9 through 17 only cast the three slots and forward them. The order of arguments
      // differs between cases, so each must match what its caller stored.
      9 -> Dk.a(
        receiver as l1_2,
        payload as Dk,
        extra as InMobiAdRequestStatus,
      )

      10 -> Ok.b(
        receiver as InMobiUnifiedIdInterface,
        payload as JSONObject,
        extra as Error,
      )

      11 -> bo.a(
        receiver as AdConfig.WebAssetCacheConfig,
        payload as bo,
        extra as Context,
      )

      12 -> ja_2.a(
        receiver as ja_2,
        payload as la_2,
        extra as Activity,
      )

      13 -> ja_2.a(
        receiver as ja_2,
        payload as ci,
        extra as Context,
      )

      14 ->
        l1_2.a(
          receiver as l1_2,
          payload as Supplier,
          extra as Action,
        )

      15 -> tj.a(
        receiver as wj,
        payload as ImageView,
        extra as Tuple,
      )

      16 ->
        va_2.a(
          receiver as ci,
          payload as va_2,
          extra as String,
        )

      17 ->
        y3_2.a(
          receiver as y3_2,
          payload as ViewGroup,
          extra as vo,
        )

      // The flag is set before the view is unregistered and the supplier runs, so it already reads
      // true inside the supplier.
      18 -> {
        (receiver as Ref.BooleanRef).element = true
        ViewRegistry.unregister(payload as View)
        (extra as Supplier).invoke()
      }

      // Same steps as case 2, using the playback period, player and tracker types.
      19 -> {
        val host = receiver as PlaybackHost
        val periods = (payload as ListBuilder).build()
        val analytics = host.analytics
        val player = analytics.player
        val tracker = analytics.queueTracker
        tracker.queue = FixedList.copyOf(periods)
        if (!periods.isEmpty()) {
          tracker.playingPeriod = periods.get(0) as PlaybackPeriodId
          tracker.readingPeriod = extra as PlaybackPeriodId
        }
        if (tracker.currentPeriod == null) {
          tracker.currentPeriod =
            QueueTracker.findPlaybackCurrentPeriod(
              player,
              tracker.queue as FixedList?,
              tracker.playingPeriod as PlaybackPeriodId?,
              tracker.period as PlaybackPeriod?,
            )
        }
        tracker.updatePlaybackTimelines((player as PlaybackPlayerImpl).currentTimeline())
      }

      // payload is a pair of an Int event code and a nullable period id. extra is nullable load
      // data.
      20 -> {
        val collector =
          ((receiver as ComponentsRef).components as EngineComponents).analyticsCollector
            as PlaybackAnalytics
        val mPair = payload as Pair<*, *>
        collector.onMediaEvent(mPair.first as Int, mPair.second as PlaybackPeriodId?, extra as LoadData?)
      }

      // If the view has no root surface control, nothing happens: the pending runnable is not run
      // and no transaction is applied.
      21 -> {
        val syncer = receiver as SurfaceSyncer
        val rootSurfaceControl = (payload as SurfaceView).rootSurfaceControl
        if (rootSurfaceControl != null) {
          // The new sync group is stored on the syncer before the surface is added. The pending
          // runnable then runs before the transaction is applied to the root surface.
          val group = PlatformCompat.newSyncGroup()
          syncer.syncGroup = group
          Assertions.verify(group.add(rootSurfaceControl, IndexedRunnable(16)))
          (extra as PendingRunnable).run()
          SurfaceTransactions.apply(rootSurfaceControl, TransactionFactory.create())
        }
      }

      // On failure, the message ref receives the localized error text and the recorder service is
      // stopped and cleared. The finally block always launches the next screen with the ref's
      // value. On success that value is whatever the ref already held.
      22 -> {
        val context = receiver as Context
        val projection = payload as MediaProjection
        val message = extra as Ref.ObjectRef<String?>
        try {
          ScreenRecorder.prepare(context)
          val width = ColorIds.screenWidth()
          val height = ColorIds.screenHeight()
          val recorder = ScreenRecorder.mediaRecorder
          // The display uses the screen's size and density and renders into the recorder's
          // surface. If no recorder exists, the surface argument is null.
          ScreenRecorder.virtualDisplay =
            projection.createVirtualDisplay(
              "ScreenCapture",
              width,
              height,
              context.resources.displayMetrics.densityDpi,
              16,
              recorder?.surface,
              null,
              null,
            )
          ScreenRecorder.mediaRecorder?.start()
        } catch (exception: Exception) {
          val string = context.getString(Strings.unknown_mistake)
          message.element = string
          ScreenRecorder.service?.stopSelf()
          ScreenRecorder.service = null
        } finally {
          OperateLauncher.launch(context, 0, message.element)
        }
      }

      // The image is loaded only while the view is attached to a window. Otherwise the request is
      // skipped entirely.
      23 -> {
        receiver as ShapeableImageView
        payload as String
        extra as ImageSpec
        if (receiver.isAttachedToWindow) {
          (Glide.with(receiver)
            .load(payload)
            .placeholder(extra.placeholderRes()) as RequestBuilder<*>)
            .into(receiver)
        }
      }

      // The task runs first, and its adId is read afterwards. The id is then removed from that
      // format's map while the store's lock is held. If the format has no map, nothing is removed.
      24 -> {
        receiver as AdStore
        payload as AdTask
        extra as AdsFormat
        payload.run()
        val adId = payload.adId as String
        // byFormat is read and modified only inside this lock, which matches the shared lock
        // object the store exposes.
        synchronized(receiver.lock) {
          (receiver.byFormat.get(extra) as MutableMap<String?, Any?>?)?.remove(adId)
        }
      }

      // The state is set to Loading before load() is called. Any throwable is recorded and
      // reported to the listener as a failed load instead of propagating out of run().
      25 -> {
        val ad = receiver as InternalAd
        val context = payload as Context
        val listener = extra as LoadListener
        try {
          ad.state = AdState.Loading
          ad.load(context, listener)
        } catch (throwable: Throwable) {
          Crashes.record(throwable)
          AdError.create("Exception loading InternalGAM object", throwable)
          listener.onLoadFailed()
        }
      }

      // The state is set to Showing before show() is called. Any failure is recorded and passed to
      // the listener, which is cast to ShowCallback, as a show error.
      26 -> {
        val ad = receiver as ShowableAd
        val activity = payload as Activity
        val listener = extra as ShowListener
        try {
          ad.state = AdState.Showing
          ad.show(activity, listener)
        } catch (throwable: Throwable) {
          Crashes.record(throwable)
          val error = AdError.create("Exception showing InternalGAM object", throwable)
          (listener as ShowCallback).onShowFailed(error)
        }
      }

      // Forwards the target's window index and period id with the optional load data to the source
      // listener.
      27 -> {
        val target = receiver as EventTarget
        val windowIndex = target.windowIndex
        (payload as MediaSourceListener).onSourceEvent(
          windowIndex,
          target.periodId,
          extra as LoadData?,
        )
      }

      // The view transition on the container is ended before the helper receives the transition
      // object.
      28 ->
        with(extra as androidx.fragment.app.d_2) {
          (receiver as ViewGroup).endViewTransition(payload as View?)
          c.a.c(this)
        }

      else ->
        with(extra as androidx.fragment.app.o_2) {
          val inFragment = (receiver as F0_2).c
          val outFragment = (payload as F0_2).c
          if (o) {
            outFragment.getEnterTransitionCallback()
          } else {
            inFragment.getEnterTransitionCallback()
          }
        }
    }
  }
}

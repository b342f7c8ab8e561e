/*
 * Bundles many small callback roles into one class whose two fields, a and b, hold whatever
 * objects the chosen constructor stores, and most methods cast them to the types they need. One
 * group handles ad event tasks: these methods log through v, report missing parameters through o,
 * and launch jobs or UI tasks on the AdController reached through a. Other groups keep a
 * lock-guarded map of WorkToken values, answer cue timeline queries from two parallel lists, cache
 * serializers per class and type arguments, build data readers and extractors, and relay session,
 * dialog and action mode callbacks. The companion posts a protobuf bid token request and maps
 * every outcome to A_2 or B_2. A method called on an instance built for another role fails with
 * ClassCastException or reads unrelated objects.
 */
package com.google.android.material.appbar

import ad.AdController
import ad.AdEventListener
import ad.AdSequence
import ad.ComponentTask
import ad.ControlTask
import ad.LockVisibilityJob
import ad.ProgressJob
import ad.ScheduleJob
import ad.SequenceTask
import ad.SurfaceTask
import ad.TargetCommandJob
import ad.TargetResetJob
import ad.TargetSelectJob
import ad.TargetUpdateJob
import adevents.AdEvent
import ads.revenue.EventReporter
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import async.Jobs
import async.Waiter
import banners.BannerCallback
import bitmaps.BitmapHandle
import bitmaps.BitmapWriter
import body.OutgoingBody
import callbacks.SwitchFunction
import callbacks.SwitchRunnable
import channels.ChannelHandle
import client.ApiClient
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.facebook.internal.x_2
import com.google.protobuf.InvalidProtocolBufferException
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode
import com.live.wallpaper.theme.background.launcher.free.model.applyUnlockButtonStyle
import com.live.wallpaper.theme.background.launcher.free.model.applyWatermarkButtonWidths
import com.moloco.sdk.BidToken
import com.moloco.sdk.internal.A_2
import com.moloco.sdk.internal.B_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z0_2
import compat.ActivityDelegate
import compat.DelegateCallback
import compat.FadeListener
import components.AdComponent
import components.AdControl
import components.AdSurface
import components.OverlayTarget
import content.ContentTypeSupport
import cues.CueTimeline
import datasource.ContextDataReader
import datasource.DataReader
import datasource.DataReaderFactory
import decoding.DecoderStats
import dialogs.DialogListener
import dispatchers.IoDispatcher
import downloads.DownloadedStore
import encoding.EncodeMode
import encoding.EncodeOptions
import encoding.ResourceWriter
import app.ui.CompletionEvent
import event.ErrorEvent
import app.ui.PrivacySheetParams
import app.ui.TaskType
import executors.CallbackExecutor
import extractors.StreamExtractor
import factories.BaseReaderFactory
import flows.Flows
import flows.MutableValueStream
import flows.ReadOnlyValueStream
import flows.StartPolicy
import flows.ValueStream
import fonts.ResultRunnable
import fonts.TypefaceResult
import groups.StateGroups
import holders.CallbackHolder
import httpcore.ContentTypes
import httpcore.HttpVerb
import httpcore.StatusCode
import io.bidmachine.UserAgentManager
import listeners.PlaybackListener
import listing.ItemClickCallback
import mediautil.Checks
import mediautil.Lists
import menus.MenuModel
import modes.EditMode
import modes.ModeCallback
import platform.LinkOpener
import platform.RequestMethod
import platform.UiTasks
import pools.BitmapRecycler
import posting.IndexedRunnable
import referrer.ReferrerHolder
import request.RequestBuilder
import request.RequestBuilders
import resources.ResourceHandle
import response.ApiResponse
import runners.StatusRunnable
import scopes.AdScope
import app.ui2.TeldeRioFragment
import app.ui2.FragmentHost
import screens.LinkCallback
import sdk.SdkState
import serializers.ClassValueMap
import serializers.SerializerCache
import serializers.SoftCell
import serializers.TypeArgumentCache
import serializers.TypeKey
import session.AdSession
import session.SessionEventTask
import session.SessionTask
import app.model.SourceType
import statement.PreparedRequest
import strings.TextJoin
import timeout.RequestTimeoutException
import tokens.WorkToken
import tools.Delays
import tools.IndexedTask
import tools.MainThread
import tools.Values
import tracking.TrackingRequest
import types.TypeDescriptor
import video.FrameSizeInfo
import views.InsetsSupport
import views.ViewSupport
import work.WorkKey
import kotlinx.serialization.KSerializer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.net.UnknownHostException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Implements many interfaces at once, but only the methods matching the constructor that built the
 * instance can work, because each of those methods casts a and b to its own expected types.
 */
class e_2 : com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.g_2, ItemClickCallback,
    DialogListener, BannerCallback, ModeCallback, AdEventListener, CueTimeline, SerializerCache,
    ResourceWriter, DataReaderFactory {

    /**
     * Holds the first constructor argument, or an object the constructor creates; its type is
     * known only to the methods that read it.
     */
    @JvmField
    val a: Any?

    @JvmField
    val b: Any?

    constructor(first: Any?, second: Any?) {
        a = first
        b = second
    }

    /**
     * The middle argument is dropped, so only the first and third are kept.
     */
    constructor(first: Any?, unused: Any?, second: Any?) {
        a = first
        b = second
    }

    /**
     * Argument order is reversed relative to the fields: the second argument goes to b and the
     * third to a, and the flag is not stored.
     */
    constructor(flag: Boolean, second: Any?, first: Any?) {
        b = second
        a = first
    }

    /**
     * Event-task role: the task methods cast a to x_2 and read its c as the AdController, and v
     * prints b as the source name in every log line.
     */
    constructor(eventTaskExecutor: x_2, sourceName: String) {
        a = eventTaskExecutor
        b = sourceName
    }

    /**
     * Stream role used by l(): a is the state stream whose current value decides which stream l()
     * returns.
     */
    constructor(state: MutableValueStream, scope: AdScope) {
        a = state
        val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2(2, null)
        Flows.stateIn(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.p_2(state, transform, 1),
            scope, StartPolicy.immediate, null
        )
        // b starts as a fresh mutable state seeded with this value, and l() returns it whenever
        // the value in a is null.
        b = Flows.mutableState(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.e_2.a)
    }

    /**
     * Data reader factory role: createDataSource_2 joins the stored context with a new reader from
     * the upstream factory on every call.
     */
    constructor(context: Context) {
        val upstream = BaseReaderFactory(10)
        // Storing the application context means the factory keeps no reference to the passed
        // context itself, for example an Activity.
        a = context.applicationContext
        b = upstream
    }

    /**
     * Serializer cache role: a is the function c() calls on a cache miss, and b maps each Java
     * class to a soft cell holding that class's TypeArgumentCache.
     */
    constructor(factory: Function2<KClass<Any>, ArrayList<KType>, Any?>) {
        a = factory
        b = ClassValueMap()
    }

    constructor(handler: Handler?, listener: PlaybackListener?) {
        // The handler is only required when there is a listener to notify.
        a = if (listener != null) handler!! else null
        b = listener
    }

    constructor(channel: ChannelHandle, waiter: Waiter) {
        a = channel
        b = waiter
    }

    /**
     * Extractor role: a supplies the extractor constructor for H, and b becomes true once that
     * class is found missing, so later calls stop asking.
     */
    constructor(factory: com.unity3d.services.ads.token.a_2) {
        a = factory
        b = AtomicBoolean(false)
    }

    // The kind selects which pair of objects backs this instance.
    constructor(kind: Int) {
        // Kind 22 gives a plain lock object plus an empty insertion-ordered map, the layout B, J,
        // K and L expect; any kind other than 15 or 22 gives two empty Rects.
        when (kind) {
            15 -> {
                // 512 is only the starting capacity; the stream grows as bytes are written.
                val stream = ByteArrayOutputStream(512)
                a = stream
                // The data stream writes straight into the byte stream held in a, so bytes written
                // through b can be read back from a.
                b = DataOutputStream(stream)
            }
            22 -> {
                a = Any()
                b = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                a = Rect()
                b = Rect()
            }
        }
    }

    companion object {
        // Posts a bid token request and maps the reply, or the failure, to a result.
        @JvmStatic
        suspend fun k(owner: e_2, url: String): Any {
            val response: ApiResponse = try {
                val client = owner.a as ApiClient
                val builder = RequestBuilder()
                builder.setMethod(HttpVerb.POST)
                RequestBuilders.url(builder, url)
                // Headers are filled by a SwitchFunction bound to the owner.
                RequestBuilders.headers(builder, SwitchFunction(owner, 13))
                ContentTypeSupport.setContentType(builder, ContentTypes.protobuf)
                // The body is the serialized request from s(), built with no fields set.
                val bytes = s()
                if ((bytes as Any) is OutgoingBody) {
                    builder.body = bytes
                    builder.setBodyType(null)
                } else {
                    builder.body = bytes
                    // The body type is described by class plus KType; if reflection cannot build
                    // the KType, null is used and the class alone still identifies the body.
                    val type: KType? = try {
                        typeOf<ByteArray>()
                    } catch (e: Throwable) {
                        null
                    }
                    builder.setBodyType(TypeDescriptor(ByteArray::class, type))
                }
                com.bumptech.glide.d_2.e(builder, 2800L)
                builder.setMethod(HttpVerb.POST)
                PreparedRequest(builder, client).execute() as ApiResponse
            } catch (e: RequestTimeoutException) {
                MolocoLogger.error("BidTokenApi", "Request timeout exception", e)
                return A_2(
                    p_2(
                        "bidtoken request failed due to timeout",
                        com.moloco.sdk.internal.services.bidtoken.c_2.HTTP_REQUEST_TIMEOUT.a
                    )
                )
            } catch (e: UnknownHostException) {
                MolocoLogger.error("BidTokenApi", "Unknown Host Request exception", e)
                return A_2(
                    p_2(
                        "bidtoken request failed due to not being able to connect to host",
                        com.moloco.sdk.internal.services.bidtoken.c_2.UNKNOWN_HOST.a
                    )
                )
            } catch (e: Exception) {
                MolocoLogger.error("BidTokenApi", "Bid Token API Request exception", e)
                return A_2(
                    p_2(
                        "bidtoken request failed due to unknown exception",
                        com.moloco.sdk.internal.services.bidtoken.c_2.UNKNOWN.a
                    )
                )
            }
            // Only an OK status is parsed; every other status falls through to the generic failure
            // below, which carries the received status value.
            if (response.status() == StatusCode.OK) {
                try {
                    val call = response.call()
                    val type: KType? = try {
                        typeOf<ByteArray>()
                    } catch (e: Throwable) {
                        null
                    }
                    val body = call.body(TypeDescriptor(ByteArray::class, type))
                    // parseFrom throws InvalidProtocolBufferException on malformed bytes, which
                    // the catch below turns into A_2 with the invalidResponse code instead of
                    // crashing the caller.
                    val parsed = BidToken.BidTokenResponseV3.parseFrom(body as ByteArray)
                    val bidToken = parsed.bidToken
                    val pk = parsed.pk
                    // Client token configs are optional in the reply: when present, their
                    // enableDbt flag is wrapped in g_2, otherwise f_2.a is used.
                    return B_2(
                        com.moloco.sdk.internal.services.bidtoken.m_2(
                            bidToken, pk,
                            if (parsed.hasClientTokenConfigs())
                                com.moloco.sdk.internal.services.bidtoken.g_2(parsed.clientTokenConfigs.enableDbt)
                            else
                                com.moloco.sdk.internal.services.bidtoken.f_2.a
                        )
                    )
                } catch (e: InvalidProtocolBufferException) {
                    val message = "Bidtoken parsing failed. Reason: $e"
                    return A_2(p_2(message, StatusCode.invalidResponse.value))
                }
            }
            return A_2(p_2("bidtoken request failed", response.status().value))
        }

        @JvmStatic
        fun o(event: CompletionEvent, task: TaskType, params: String) {
            // Every missing or invalid parameter case in the task methods ends here, naming the
            // parameters that failed, the event and the task in one log line.
            com.facebook.appevents.o_2.h(
                "Event",
                "Could not find required params ($params) for execute task ($event, $task)", true
            )
        }

        @JvmStatic
        fun s(): ByteArray {
            // The request message is sent with no fields set, so the bytes are the default
            // encoding of an empty message.
            return BidToken.BidTokenRequestV3.newBuilder().build().toByteArray()
        }
    }

    /**
     * Logs the target, reads an optional index from the first extra argument, and launches a
     * TargetCommandJob on the controller's scope using its primary dispatcher; F, G and u follow
     * the same steps with other job types.
     */
    fun A(event: CompletionEvent, task: TaskType, target: String?, vararg args: Any?) {
        v(event, task, "target - %s", target)
        val first = args.firstOrNull()
        // With no extra arguments, or a null first one, the index stays null and the job gets no
        // index.
        val index = if (first != null) Values.toInteger(first) else null
        val executor = a as x_2
        val controller = executor.c as AdController
        Jobs.launch(
            AdController.scope(controller, controller), controller.environment.dispatchers.primary(), null,
            TargetCommandJob(controller, target, null, index), 2
        )
    }

    /**
     * Reads the map under the lock held in a, the same lock J, K and L take, so the check never
     * sees a half-finished removal or insertion.
     */
    fun B(key: WorkKey): Boolean {
        synchronized(a as Any) {
            return (b as LinkedHashMap<*, *>).containsKey(key)
        }
    }

    /**
     * Needs at least two extra arguments, max then current, both parsed as Long. A null argument
     * or a null parse result becomes Long.MIN_VALUE, which fails the range check below.
     */
    fun C(event: CompletionEvent, task: TaskType, target: String?, vararg args: Any?) {
        if (args.size < 2) {
            o(event, task, "progress parameters")
            return
        }
        val rawMax = args[0]
        val parser = Values.LONG
        val max = (if (rawMax == null) null else parser.parse(rawMax)) as Long?
        var currentMs = Long.MIN_VALUE
        val maxMs: Long = max ?: Long.MIN_VALUE
        val rawCurrent = args[1]
        val current = (if (rawCurrent == null) null else parser.parse(rawCurrent)) as Long?
        if (current != null) {
            currentMs = current
        }
        // Max must be at least 1, which also rules out division by zero, and current must be
        // non-negative. Example: max 2000 and current 500 give 500 * 100 / 2000 = 25.0 percent;
        // max 0 is reported as a missing parameter.
        if (maxMs >= 1L && currentMs >= 0L) {
            val executor = a as x_2
            val controller = executor.c as AdController
            Jobs.launch(
                AdController.scope(controller, controller), controller.environment.dispatchers.primary(), null,
                ProgressJob(controller, target, null, maxMs, currentMs, currentMs * 100.0f / maxMs), 2
            )
            return
        }
        o(event, task, "maxProgressMs, currentProgressMs")
    }

    fun D(stats: DecoderStats) {
        synchronized(stats) {}
        // With no handler, which the constructor allows when there is no listener, the stats are
        // not delivered anywhere.
        val handler = a as Handler?
        handler?.post(IndexedRunnable(29, this, stats))
    }

    /**
     * Posts a UI task for each state view, overlay view and control that implements OverlayTarget,
     * then for the root view if it does; n does the same walk for AdSurface with other task codes.
     */
    fun E(event: CompletionEvent, task: TaskType) {
        v(event, task, null)
        val controller = (a as x_2).c as AdController
        for (item in controller.stateViews) {
            val component = item as AdComponent
            // Items that do not implement OverlayTarget are skipped silently, so a list with no
            // such items submits nothing.
            if (component !is OverlayTarget) {
                continue
            }
            UiTasks.submit(ComponentTask(component, 2))
        }
        for (item in controller.overlayViews) {
            val component = item as AdComponent
            if (component !is OverlayTarget) {
                continue
            }
            UiTasks.submit(ComponentTask(component, 3))
        }
        for (item in controller.controls) {
            val control = item as AdControl
            if (control !is OverlayTarget) {
                continue
            }
            UiTasks.submit(ControlTask(control, 1))
        }
        val surface: AdSurface? = controller.rootView()
        if (surface is OverlayTarget) {
            UiTasks.submit(SurfaceTask(surface, 1))
        }
    }

    /**
     * Same flow as A, but launches a TargetSelectJob that also receives the controller as a second
     * argument.
     */
    fun F(event: CompletionEvent, task: TaskType, target: String?, vararg args: Any?) {
        v(event, task, "target - %s", target)
        val first = args.firstOrNull()
        val index = if (first != null) Values.toInteger(first) else null
        val executor = a as x_2
        val controller = executor.c as AdController
        Jobs.launch(
            AdController.scope(controller, controller), controller.environment.dispatchers.primary(), null,
            TargetSelectJob(controller, target, null, controller, index), 2
        )
    }

    /**
     * Same flow as A, but launches a TargetUpdateJob.
     */
    fun G(event: CompletionEvent, task: TaskType, target: String?, vararg args: Any?) {
        v(event, task, "target - %s", target)
        val first = args.firstOrNull()
        val index = if (first != null) Values.toInteger(first) else null
        val executor = a as x_2
        val controller = executor.c as AdController
        Jobs.launch(
            AdController.scope(controller, controller), controller.environment.dispatchers.primary(), null,
            TargetUpdateJob(controller, target, null, index), 2
        )
    }

    /**
     * Asks a for the extractor constructor under the lock of the flag in b. A
     * ClassNotFoundException sets the flag, so this and every later call return null without
     * asking again; any other failure is rethrown wrapped.
     */
    fun H(vararg args: Any?): StreamExtractor? {
        val flag = b as AtomicBoolean
        // Only a missing class is remembered; when the flag is false, the constructor is requested
        // again on every call.
        val constructor: Constructor<*>? = synchronized(flag) {
            if (!(b as AtomicBoolean).get()) {
                try {
                    (a as com.unity3d.services.ads.token.a_2).a()
                } catch (e: ClassNotFoundException) {
                    (b as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // The arguments are passed as they are, so they must match the constructor's
            // parameters in count and type, or newInstance fails and is rethrown as
            // IllegalStateException.
            return constructor.newInstance(*args) as StreamExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Status 0 means success, so the typeface is delivered through ResultRunnable; any other
     * status goes to StatusRunnable. Both run on the executor in b, not on the calling thread.
     */
    fun I(result: TypefaceResult) {
        val status = result.status
        val executor = b as CallbackExecutor
        val callback = a as CallbackHolder
        if (status == 0) {
            executor.execute(ResultRunnable(0, callback, result.typeface))
        } else {
            executor.execute(StatusRunnable(callback, status, 4))
        }
    }

    /**
     * Removes every entry whose key has the given workSpecId and returns their tokens in insertion
     * order. Example: keys for w1, w2 and w1 return the two w1 tokens and leave w2 in the map.
     */
    fun J(workSpecId: String): List<*> {
        synchronized(a as Any) {
            val entries = b as LinkedHashMap<*, *>
            val matched = LinkedHashMap<Any?, Any?>()
            // Matches are collected first and removed in a second loop, because removing from the
            // map while iterating over it would throw ConcurrentModificationException.
            for ((key, value) in entries) {
                if ((key as WorkKey).workSpecId == workSpecId) {
                    matched[key] = value
                }
            }
            for (key in matched.keys) {
                (b as LinkedHashMap<*, *>).remove(key)
            }
            return matched.values.toList()
        }
    }

    /**
     * Returns null when no token is stored for the key; a second call with the same key also
     * returns null.
     */
    fun K(key: WorkKey): WorkToken? {
        synchronized(a as Any) {
            return (b as LinkedHashMap<*, *>).remove(key) as WorkToken?
        }
    }

    /**
     * The first request for a key creates and stores a WorkToken; later calls with an equal key
     * return that same token until K or J removes it.
     */
    fun L(key: WorkKey): WorkToken {
        synchronized(a as Any) {
            val entries = b as LinkedHashMap<Any?, Any?>
            return entries.getOrPut(key) { WorkToken(key) } as WorkToken
        }
    }

    fun M(size: FrameSizeInfo) {
        val handler = a as Handler?
        handler?.post(IndexedRunnable(28, this, size))
    }

    /**
     * Resumes only when the paused flag really changes from true to false, so repeated calls
     * resume once; if the session has been collected, the flag still flips but nothing is resumed.
     */
    override fun a() {
        val sequence = b as AdSequence
        if (sequence.paused.compareAndSet(true, false)) {
            val session = (sequence.holder.reference as WeakReference<*>).get() as AdSession?
            if (session != null) {
                session.resume()
                MainThread.post(SessionTask(session, 0))
            }
        }
    }

    /**
     * Closing is delegated to the AdSequence in b, and e() falls back to this when the queue is
     * empty.
     */
    override fun b() {
        (b as AdSequence).close()
    }

    /**
     * Pauses once per change from false to true; unlike a(), it only posts a task to the main
     * thread and does not call the session directly.
     */
    override fun c() {
        val sequence = b as AdSequence
        if (sequence.paused.compareAndSet(false, true)) {
            val session = (sequence.holder.reference as WeakReference<*>).get() as AdSession?
            if (session != null) {
                MainThread.post(SessionTask(session, 1))
            }
        }
    }

    /**
     * Each call creates a new upstream reader, so returned readers share only the context.
     */
    override fun createDataSource_2(): DataReader {
        val upstream = (b as BaseReaderFactory).createDataSource_2()
        val context = a as Context
        return ContextDataReader(context, upstream)
    }

    /**
     * Logs and posts the privacy sheet request to the main thread only while the session is still
     * reachable through the weak reference.
     */
    override fun d(params: PrivacySheetParams) {
        val holder = a as CallbackHolder
        val session = (holder.reference as WeakReference<*>).get() as AdSession?
        if (session != null) {
            com.facebook.appevents.o_2.h(session.tag, "onOpenPrivacySheet", false, *emptyArray<Any?>())
            MainThread.post(SwitchRunnable(19, session, params))
        }
    }

    /**
     * Peeks without removing: if another controller is queued, the sequence prepares it and
     * schedules a SequenceTask, otherwise it closes through b().
     */
    override fun e() {
        val sequence = b as AdSequence
        if (sequence.queue.peek() as AdController? != null) {
            sequence.prepareNext()
            Delays.schedule(sequence.scheduler, SequenceTask(sequence, 2))
        } else {
            b()
        }
    }

    /**
     * Does nothing once the weak reference to the session has been cleared.
     */
    override fun f() {
        val session = ((a as CallbackHolder).reference as WeakReference<*>).get() as AdSession?
        session?.finish()
    }

    /**
     * The compareAndSet makes the click event tracked at most once per tracker, while the log line
     * and the posted task still happen on every call.
     */
    override fun g() {
        val session = ((a as CallbackHolder).reference as WeakReference<*>).get() as AdSession?
        if (session != null) {
            val tracker = session.eventTracker
            if ((tracker.clickReported as AtomicBoolean).compareAndSet(false, true)) {
                tracker.track(AdEvent.Clicked)
            }
            com.facebook.appevents.o_2.h(session.tag, "notifyAdClicked", false, *emptyArray<Any?>())
            MainThread.post(SessionEventTask(session, 5))
        }
    }

    /**
     * a and b are parallel lists: b holds the event times and a holds the cue list for each time,
     * so the index found in b selects the cues in a; an index of -1 gives an empty list.
     */
    override fun getCues(timeUs: Long): List<*> {
        val index = Lists.floorIndex(b as ArrayList<*>, timeUs, false)
        if (index == -1) {
            return Collections.emptyList<Any>()
        }
        return (a as ArrayList<*>)[index] as List<*>
    }

    /**
     * Rejects an index outside 0 until the size of the times list before reading it.
     */
    override fun getEventTime(index: Int): Long {
        Checks.checkArgument(index >= 0)
        val times = b as ArrayList<*>
        Checks.checkArgument(index < times.size)
        return times[index] as Long
    }

    override fun getEventTimeCount(): Int {
        return (b as ArrayList<*>).size
    }

    /**
     * Expects b sorted ascending and returns the index of the first time strictly after timeUs, or
     * -1 when none remains. Example with [10, 20, 20, 30]: 20 gives 3, 25 gives 3, and 40 gives
     * -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = b as ArrayList<Long>
        var index = Collections.binarySearch(times, timeUs)
        if (index < 0) {
            // A miss returns -(insertion point) - 1, so inverting the bits yields the insertion
            // point; for 25 that is -4, which becomes 3.
            index = index.inv()
        } else {
            // binarySearch may land on any of several equal entries; stepping forward past all of
            // them makes sure an exact match never returns an index whose time equals timeUs.
            val size = times.size
            // Skip past every entry equal to the searched time.
            while (++index < size && times[index].compareTo(timeUs) == 0) {
            }
        }
        return if (index >= times.size) -1 else index
    }

    override fun h(mode: EditMode, item: MenuItem): Boolean {
        return (a as ModeCallback).h(mode, item)
    }

    override fun i(error: ErrorEvent) {
        (b as AdSequence).onError(error)
    }

    /**
     * Passes the context in b to the banner view in a.
     */
    override fun j() {
        (a as AdNewBigMediumBannerView).a(b as Context)
    }

    /**
     * Returns the stream belonging to whichever variant the state in a currently holds, read at
     * call time, so later changes to a are not followed.
     */
    override fun l(): ValueStream {
        val value = (a as MutableValueStream).value
            as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.E_2?
        return when (value) {
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.A_2 ->
                value.a.h.d as ReadOnlyValueStream
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.B_2 ->
                value.a.d.d as ReadOnlyValueStream
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.C_2 ->
                value.a.w.f as MutableValueStream
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.D_2 ->
                value.a.l()
            // Before any variant is set, the fallback state created in the constructor is
            // returned.
            null -> b as MutableValueStream
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Acts only when the unlock dialog exists and has a reward loader; it marks the action as
     * shown, hides the VIP views, shows the unlock and action views, then restyles the action text
     * and both button widths.
     */
    override fun m() {
        val dialog = (a as TeldeRioFragment).unlockDialog
        if (dialog != null && dialog.rewardLoader != null) {
            dialog.actionShown = true
            (dialog.binding().btnVip as Button).visibility = View.INVISIBLE
            (dialog.binding().tvVip as TextView).visibility = View.INVISIBLE
            (dialog.binding().btnUnlock as Button).visibility = View.VISIBLE
            (dialog.binding().tvUnlock as TextView).visibility = View.VISIBLE
            (dialog.binding().btnAction as Button).visibility = View.VISIBLE
            (dialog.binding().tvAction as TextView).visibility = View.VISIBLE
            val tvAction = dialog.binding().tvAction as TextView
            applyUnlockButtonStyle(tvAction, dialog.unlockMode as UnlockMode, dialog.vipState, true)
            val btnVip = dialog.binding().btnVip as Button
            val btnAction = dialog.binding().btnAction as Button
            applyWatermarkButtonWidths(btnVip, btnAction, true)
        }
    }

    /**
     * Mirror of E that selects items implementing AdSurface and submits tasks with other codes.
     */
    fun n(event: CompletionEvent, task: TaskType) {
        v(event, task, null)
        val controller = (a as x_2).c as AdController
        for (item in controller.stateViews) {
            val component = item as AdComponent
            if (component !is AdSurface) {
                continue
            }
            UiTasks.submit(ComponentTask(component, 0))
        }
        for (item in controller.overlayViews) {
            val component = item as AdComponent
            if (component !is AdSurface) {
                continue
            }
            UiTasks.submit(ComponentTask(component, 1))
        }
        for (item in controller.controls) {
            val control = item as AdControl
            if (control !is AdSurface) {
                continue
            }
            UiTasks.submit(ControlTask(control, 0))
        }
        val surface: AdSurface? = controller.rootView()
        if (surface is AdSurface) {
            UiTasks.submit(SurfaceTask(surface, 0))
        }
    }

    /**
     * The time must parse to a non-negative Long: "1500" launches a ScheduleJob with 1500, while
     * null, an unparsable value or "-1" end up below zero and are reported as a missing schedule
     * time.
     */
    fun p(event: CompletionEvent, task: TaskType, target: String?, time: String?) {
        val timeMs: Long = if (time != null) {
            (Values.LONG.parse(time) as Long?) ?: Long.MIN_VALUE
        } else {
            Long.MIN_VALUE
        }
        if (timeMs < 0L) {
            o(event, task, "schedule time")
            return
        }
        v(event, task, "target - %s, timeMs - %s", target, timeMs)
        val executor = a as x_2
        val controller = executor.c as AdController
        Jobs.launch(
            AdController.scope(controller, controller), controller.environment.dispatchers.primary(), null,
            ScheduleJob(controller, target, null, timeMs), 2
        )
    }

    /**
     * The value argument wins; only when it is null or does not parse is the first extra argument
     * tried, and if neither yields a Boolean the visibility value is reported missing.
     */
    fun q(event: CompletionEvent, task: TaskType, target: String?, value: String?, vararg args: Any?) {
        val parser = Values.BOOLEAN
        var visible = (if (value == null) null else parser.parse(value)) as Boolean?
        if (visible == null && args.isNotEmpty()) {
            val first = args[0]
            visible = (if (first == null) null else parser.parse(first)) as Boolean?
        }
        if (visible == null) {
            o(event, task, "visibility value")
            return
        }
        v(event, task, "target - %s, lockVisibility - %s", target, visible)
        val lockVisible: Boolean = visible
        val executor = a as x_2
        val controller = executor.c as AdController
        Jobs.launch(
            AdController.scope(controller, controller), controller.environment.dispatchers.primary(), null,
            LockVisibilityJob(controller, target, null, lockVisible), 2
        )
    }

    /**
     * Uses the url when it is non-empty, otherwise the first extra argument's text. The
     * controller's listener gets g() and then d() before the link opens with the context from the
     * x_2, and a null or blank link is reported instead.
     */
    fun r(event: CompletionEvent, task: TaskType, url: String?, vararg args: Any?) {
        var link: String? = null
        val text: String? = url?.toString()
        if (TextUtils.isEmpty(text) && args.isNotEmpty()) {
            val first = args[0]
            if (first != null) {
                link = first.toString()
            }
        } else {
            link = text
        }
        if (link != null && !link.isBlank()) {
            v(event, task, "%s", link)
            val executor = a as x_2
            val controller = executor.c as AdController
            controller.listener?.g()
            controller.listener?.d()
            val callback = LinkCallback(controller, 26)
            LinkOpener.open(executor.b as Context, link, callback)
            return
        }
        o(event, task, "notify open url")
    }

    /**
     * Intentionally empty implementation.
     */
    override fun t() {}

    /**
     * Same flow as A, but launches a TargetResetJob that also receives the controller.
     */
    fun u(event: CompletionEvent, task: TaskType, target: String?, vararg args: Any?) {
        v(event, task, "target - %s", target)
        val first = args.firstOrNull()
        val index = if (first != null) Values.toInteger(first) else null
        val executor = a as x_2
        val controller = executor.c as AdController
        Jobs.launch(
            AdController.scope(controller, controller), controller.environment.dispatchers.primary(), null,
            TargetResetJob(controller, target, null, controller, index), 2
        )
    }

    /**
     * Writes nothing unless the logging flag is on. Without a pattern it logs event, source and
     * task; with one, the formatted arguments are appended in parentheses.
     */
    fun v(event: CompletionEvent, task: TaskType, pattern: String?, vararg args: Any?) {
        if (!com.facebook.appevents.o_2.a_4) {
            return
        }
        val source = b as String?
        if (pattern == null) {
            com.facebook.appevents.o_2.h(
                "Event",
                "Event - " + event.key + " (source - " + source + "), Task - " + task.key, false
            )
        } else {
            // A pattern that does not match its arguments makes String.format throw; the error is
            // handed to the logger so the calling task method continues.
            try {
                val message = String.format(pattern, *args)
                com.facebook.appevents.o_2.h(
                    "Event",
                    "Event - " + event.key + " (source - " + source + "), Task - " + task.key + " (" + message + ")",
                    false
                )
            } catch (th: Throwable) {
                com.facebook.appevents.o_2.l(th)
            }
        }
    }

    /**
     * Splits the text on single spaces, trims each part and drops blanks, so "a  b" yields "a",
     * "", "b" and adds only "a" and "b". All names are added while the groups' lock is held.
     */
    fun w(event: CompletionEvent, task: TaskType, groups: String?) {
        val text: String? = groups?.toString()
        if (text != null && !text.isBlank()) {
            v(event, task, "%s", text)
            val executor = a as x_2
            val stateGroups = (executor.c as AdController).stateGroups.value as StateGroups
            synchronized(stateGroups.lock as Any) {
                val parts = text.split(" ").map { it.trim() }
                val names = parts.filter { !it.isBlank() }
                for (name in names) {
                    stateGroups.add(name)
                }
            }
            return
        }
        o(event, task, "state groups value")
    }

    /**
     * Sends a GET tracking request for a non-blank url. The User-Agent header is added only when
     * an SDK environment exists and the agent string is not empty.
     */
    fun x(event: CompletionEvent, task: TaskType, url: String?) {
        var userAgent: String? = null
        val text: String? = url?.toString()
        if (text != null && !text.isBlank()) {
            v(event, task, "%s", text)
            val request = TrackingRequest(text, RequestMethod.Get)
            val environment = SdkState.environment
            if (environment != null) {
                userAgent = UserAgentManager.getUserAgent(environment.context)
            }
            if (!TextUtils.isEmpty(userAgent)) {
                (request.headers as HashMap<String, String?>)["User-Agent"] = userAgent
            }
            request.send()
            return
        }
        o(event, task, "track url")
    }

    /**
     * Ignores positions outside the adapter's items and groups of any other type; for a search
     * recommendation group, only its first item is logged and opened.
     */
    override fun y(position: Int) {
        if (position >= 0 && position < (a as FragmentHost).listAdapter().items.size) {
            val group = (a as FragmentHost).listAdapter().items[position] as SourceGroup
            if (group.type == SourceType.SEARCH_RECOMMEND_THEME.code()) {
                val list = group.list
                if (list != null) {
                    val brief = list.firstOrNull()
                    if (brief != null) {
                        val bundle = Bundle()
                        bundle.putString("key", brief.key)
                        bundle.putString("category_key", "search_recommend")
                        val key = brief.key
                        // A null key is looked up as an empty string, so the status becomes
                        // "undownloaded" unless that empty key was recorded.
                        val statusKey = key ?: ""
                        bundle.putString(
                            "status",
                            if (DownloadedStore.downloadedKeys.contains(statusKey)) "downloaded" else "undownloaded"
                        )
                        EventReporter.logEvent(bundle, "A_T_List_Item_onClick")
                        if (!"search_recommend".isBlank()) {
                            ReferrerHolder.lastCategory = "search_recommend"
                        }
                        val sourceType = brief.sourceType
                        val type = SourceType.fromValue(sourceType)
                        (a as FragmentHost).openSource(b as FragmentActivity, brief, type, position)
                    }
                }
            }
        }
    }

    /**
     * Opens the watermark dialog on the fragment in a, passing the source held in b.
     */
    override fun z() {
        val source = b as String?
        TeldeRioFragment.showWatermarkDialogInternal(a as TeldeRioFragment, true, source, 1)
    }

    override fun b(mode: EditMode, menu: MenuModel): Boolean {
        return (a as ModeCallback).b(mode, menu)
    }

    /**
     * Always returns TRANSFORMED and ignores the options.
     */
    override fun f(options: EncodeOptions): EncodeMode {
        return EncodeMode.TRANSFORMED
    }

    /**
     * Looks up serializers per class and list of type arguments. The per-class cache is
     * soft-referenced, so memory pressure can clear it and the next call rebuilds it under the
     * cell's lock.
     */
    override fun c(kClass: KClass<Any>, types: ArrayList<KType>): Result<KSerializer<Any>?> {
        val cell = (b as ClassValueMap).get(kClass.java) as SoftCell
        var cached: Any? = cell.reference.get()
        if (cached == null) {
            // The reference is checked again inside the lock so that two threads missing at once
            // create only one cache for the cell.
            synchronized(cell) {
                cached = cell.reference.get()
                if (cached == null) {
                    cached = TypeArgumentCache()
                    cell.reference = SoftReference(cached)
                }
            }
        }
        val cache = cached as TypeArgumentCache
        // Keys are lists of TypeKey, so calls with equal type argument lists share one entry.
        val keys = types.map { TypeKey(it) }
        val entries = cache.entries as ConcurrentHashMap<List<TypeKey>, Result<KSerializer<Any>?>>
        var entry = entries[keys]
        if (entry == null) {
            // Failures are captured as a Result and stored like successes, so a failing lookup is
            // not retried until the soft cache is cleared.
            val result = runCatching {
                (a as Function2<KClass<Any>, ArrayList<KType>, Any?>).invoke(kClass, types) as KSerializer<Any>?
            }
            // If another thread stored a result first, putIfAbsent returns it and that earlier
            // result is used, so every caller sees the same entry.
            entry = entries.putIfAbsent(keys, result) ?: result
        }
        return entry
    }

    /**
     * Ends the action mode: notifies the wrapped callback, drops any pending popup show, fades the
     * context view to zero with a fresh animation, tells the activity callback, clears the mode,
     * then requests insets and refreshes state.
     */
    override fun e(mode: EditMode) {
        (a as ModeCallback).e(mode)
        val delegate = b as ActivityDelegate
        if (delegate.popup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showPopupRunnable)
        }
        if (delegate.contextView != null) {
            // A running fade is cancelled first, so only the new animation and its listener act on
            // the view.
            delegate.fadeAnimation?.cancel()
            val animation = ViewSupport.animate(delegate.contextView)
            animation.alpha(0.0f)
            delegate.fadeAnimation = animation
            animation.setListener(FadeListener(this, 2))
        }
        (delegate.callback as DelegateCallback).onSupportActionModeFinished(delegate.actionMode)
        // The mode is cleared only after the callback has received it.
        delegate.actionMode = null
        InsetsSupport.requestApplyInsets(delegate.subDecor)
        delegate.refreshState()
    }

    /**
     * Insets are requested before the wrapped callback prepares the menu.
     */
    override fun a(mode: EditMode, menu: MenuModel): Boolean {
        InsetsSupport.requestApplyInsets((b as ActivityDelegate).subDecor)
        return (a as ModeCallback).a(mode, menu)
    }

    /**
     * While the session is reachable, posts a task for its timers to the main thread and cancels
     * both timers on the calling thread.
     */
    override fun d() {
        val session = ((a as CallbackHolder).reference as WeakReference<*>).get() as AdSession?
        if (session != null) {
            val timers = session.timers
            MainThread.post(IndexedTask(timers, 1))
            Values.cancel(timers.first)
            Values.cancel(timers.second)
        }
    }

    override fun g(data: Any?, file: File, options: EncodeOptions): Boolean {
        val resource = data as ResourceHandle
        // The resource must hold a BitmapDrawable; its bitmap is paired with the recycler in a and
        // written by the writer in b.
        val handle = BitmapHandle((resource.get() as BitmapDrawable).bitmap, a as BitmapRecycler)
        return (b as BitmapWriter).g(handle, file, options)
    }

    /**
     * Returns the source unchanged when it has no icon uri or the download fails, reporting either
     * case under the mtid, or "UNKNOWN_MTID" when none is given.
     */
    suspend fun l(source: y0_2, mtid: String?): y0_2 {
        val iconUri = source.h?.b
        if (iconUri == null) {
            val info = if (mtid != null) com.moloco.sdk.internal.error.a_2(mtid)
            else com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
            (b as com.moloco.sdk.internal.error.b_2).a("DEC_LOADED_WITH_NO_APP_ICON", info)
            MolocoLogger.debug("DECLoaderImpl", "can't precache DEC: appIconUri is null")
            return source
        }
        val loader = a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.o_2
        // The icon is fetched on the IO dispatcher, so this suspends the caller instead of
        // blocking its thread.
        val result = Jobs.withContext(
            IoDispatcher.shared,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2(iconUri, loader, null)
        ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2
        var loaded: y0_2? = null
        if (result is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2) {
            // Keeps the icon's other two values and swaps in the downloaded file's absolute path,
            // then copies every other field of the source unchanged.
            val icon = z0_2(source.h!!.a, result.a.absolutePath, source.h!!.c)
            loaded = y0_2(source.a, source.b, source.c, source.d, source.e, source.f, source.g, icon, source.i)
        } else {
            (b as com.moloco.sdk.internal.error.b_2).a(
                "DEC_FAILED_TO_LOAD",
                if (mtid != null) com.moloco.sdk.internal.error.a_2(mtid)
                else com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
            )
            val message = TextJoin.concat(StringBuilder("dec loading error: ").append(result), ": `Not found` for ", iconUri)
            MolocoLogger.debug("DECLoaderImpl", message)
        }
        return loaded ?: source
    }
}

/*
 * Turns the rendering configuration carried by a cache request into metadata about the assets it
 * references that already sit in a cache. getCacheParams parses the Rendering proto into a
 * RenderingConfig, with frame options, orientation, load mode, background, custom params, and
 * phases holding components, methods, events and tasks. It then hands that config to
 * buildAdaptiveParams. That walks the initial phase and then each regular phase, gathers the
 * unique asset URLs of every ad and control component, looks each one up in the cache named by the
 * CacheConfig, and emits one map per cached asset. The result is empty unless a CacheConfig exists
 * and at least one asset is found, and any failure other than cancellation also yields an empty
 * map.
 */
package ads.cache

import app.multi.handlers.MultiCallbackHandler
import app.icons.EmbeddedIcons
import app.dispatch4.DispatchHolder
import app.data.IdGenerator
import io.bidmachine.protobuf.rendering.Rendering
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.Logger2
import app.util.CacheTypeMapper
import app.util.OrientationMapper
import mapping.toAnimations
import mapping.toBackgroundSource
import mapping.toComponentConfig
import app.ui.BackgroundSource
import app.ui.CompletionEvent
import app.ui.ComponentConfig
import app.ui.FrameOptions
import app.ui.ImageBackground
import app.ui.LoadMode
import app.ui.NormalizedKey
import app.ui.Orientation
import app.ui.PhaseConfig
import app.ui.RenderingConfig
import app.ui.TaskConfig
import app.ui.TaskType
import model.UrlList
import app.ui.VisibilityAnimation
import parsing.ValueParser
import refs.ComponentRef
import app.renderer.RendererCacheHolder
import requests.CacheRequest
import settings.CacheConfig
import sorting.NameComparator
import storage.CacheScope
import storage.CachedAsset
import time.TimeUtils
import util.Dispatchers
import util.isValidUrl
import util.toColorIntOrNull

/**
 * Builds cache parameters describing the adaptive resources referenced by a rendering configuration.
 */
class RenderingCacheParams(
    private val config: CacheConfig?
) : CacheParamsSource<CacheRequest> {

    /**
     * Dispatcher for the cache lookups. It is fixed when the instance is built and is reused by
     * the scope below.
     */
    private val ioDispatcher = Dispatchers.io()

    /**
     * Scope for the parallel cache lookups in collectAssetUrls. It is created on first access and
     * then shared by every later call on this instance. Its SupervisorJob keeps one failed lookup
     * from cancelling the scope or the other lookups started in it.
     */
    private val lazyLoader = lazy { CoroutineScope(ioDispatcher + SupervisorJob()) }

    /**
     * Gathers the entries of the initial phase, if present, followed by those of each regular
     * phase in list order. Inside this method `config` is the RenderingConfig parameter, which
     * shadows the CacheConfig field of the same name. An empty result means no phase held a cached
     * asset.
     */
    suspend fun collectResources(
        config: RenderingConfig,
        cacheScope: CacheScope
    ): List<Map<String, Any?>> {
        return buildList {
            // Collect from initial phase
            config.initialPhase?.let { initialPhase ->
                addAll(collectPhaseResources(initialPhase, cacheScope))
            }

            // Collect from regular phases
            for (phase in config.phases) {
                // Regular phases are taken in the order getCacheParams stored them, which follows
                // its NameComparator sort, so the output order mirrors that sort.
                addAll(collectPhaseResources(phase, cacheScope))
            }
        }
    }

    /**
     * Builds adaptive parameters from rendering configuration.
     * Collects all asset URLs from all phases and components,
     * checks cache status for each, and returns metadata for adaptive configuration.
     *
     * @param renderingConfig The parsed rendering configuration
     * @return Map holding the "adaptive_resources_cache" entry when any resources were found
     */
    suspend fun buildAdaptiveParams(
        renderingConfig: RenderingConfig
    ): Map<String, Any>? {
        // Without a CacheConfig no cache is consulted and no lookups run. Otherwise the cache is
        // fetched from RendererCacheHolder by the configured cacheName on every call.
        val adaptiveResourceList = if (config == null) null else
            collectResources(
                renderingConfig,
                RendererCacheHolder.getCache(config.cacheName)
            )

        // buildMap always yields a map, so the caller gets an empty map rather than null when
        // there is no CacheConfig or no cached asset. Only a non-empty list is stored, under
        // adaptive_resources_cache.
        return buildMap {
            adaptiveResourceList
                ?.takeIf { it.isNotEmpty() }
                ?.let { put("adaptive_resources_cache", it) }
        }
    }

    /**
     * Collects resource usage metadata from a phase configuration.
     * Collects from ads and controls components.
     *
     * @param phase The phase configuration
     * @param cacheScope Cache scope to look up cached asset details
     * @return Phase results containing resource metadata
     */
    suspend fun collectPhaseResources(phase: PhaseConfig, cacheScope: CacheScope): List<Map<String, Any?>> {
        return buildList {
            // Ads are listed before controls, and entries from both are tagged with the same
            // phase.sequence.
            addAll(buildAssetEntries(phase.ads, phase.sequence, cacheScope))
            addAll(buildAssetEntries(phase.controls, phase.sequence, cacheScope))
        }
    }

    /**
     * Builds asset metadata entries for a list of components.
     * Collects URLs from each component, checks cache, and returns metadata.
     *
     * @param components List of component renditions
     * @param phaseIndex Sequence of the phase containing these components
     * @param cacheScope Cache scope to check cached asset details
     * @return List of asset status entries
     */
    suspend fun buildAssetEntries(
        components: ArrayList<ComponentConfig>,
        phaseIndex: Int,
        cacheScope: CacheScope
    ): List<Map<String, Any?>> =
        components.flatMap { component ->
            collectAssetUrls(component, cacheScope).map {
                // One entry is built per cached asset of the component. A component with three
                // cached URLs yields three entries sharing the same view and phase, and a
                // component with none adds nothing. created_at and last_used_at take the time of
                // those fields, while ping and download_time pass through TimeUtils.toMillis.
                mapOf(
                    "view" to component.viewId,
                    "phase" to phaseIndex,
                    "cache" to mapOf(
                        "size" to it.size,
                        "mime" to it.mime,
                        "asset_usage_frequency" to it.usageFrequency,
                        "created_at" to it.createdAt.time,
                        "last_used_at" to it.lastUsedAt.time,
                        "ping" to TimeUtils.toMillis(it.ping),
                        "download_time" to TimeUtils.toMillis(it.downloadTime),
                    )
                )
            }
        }

    /**
     * Collects all asset URLs of a component rendition.
     * Collects from the component's content, its two URLs and its image background.
     *
     * @param component Component rendition to collect URLs from
     * @param cacheScope Cache scope to check cached asset details
     * @return List of cached asset details for all unique URLs found
     */
    suspend fun collectAssetUrls(
        component: ComponentConfig,
        cacheScope: CacheScope
    ): List<CachedAsset> {
        // The set removes duplicates, so a URL named both in the content and as primaryUrl is
        // looked up once. buildSet keeps insertion order, and both the lookups and the returned
        // list follow it.
        val resources = buildSet<String> {
            // Collect from main component content
            (component.contentRef?.content as? UrlList)?.let {
                // URLs from a UrlList content are added as given, without the isValidUrl check
                // applied to the two single URLs below. Content of any other type contributes
                // nothing.
                addAll(it.urls)
            }
            // primaryUrl and secondaryUrl are each added only when present and accepted by
            // isValidUrl.
            component.primaryUrl?.takeIf { it.isValidUrl() }?.also {
                add(it)
            }
            component.secondaryUrl?.takeIf { it.isValidUrl() }?.also {
                add(it)
            }
            // Collect from background content (if background is ImageBackground)
            (component.style.background?.content as? ImageBackground)?.let { imgBg ->
                ((imgBg.image.contentRef as ComponentRef<*>).content as? UrlList)?.let {
                    // The background image's contentRef goes through a hard cast to ComponentRef,
                    // so a value of another type throws ClassCastException. When reached from
                    // getCacheParams, its catch turns that into an empty map. Only a UrlList
                    // inside the ref adds URLs.
                    addAll(it.urls)
                }
            }
        }

        // Look up the cached details of every URL in parallel
        return resources
            .map { url ->
                lazyLoader.value.async {
                    // Each URL gets its own async lookup in lazyLoader's scope. awaitAll resumes
                    // with the results in URL order once all finish, or throws as soon as one
                    // lookup fails. Null results are dropped, so the list can be shorter than the
                    // URL set.
                    cacheScope.getAsset(url)
                }
            }.awaitAll().filterNotNull()
    }

    /**
     * Collects cache parameters from rendering configuration.
     * Parses rendering proto and builds adaptive resources cache map.
     * Returns an empty map when the configuration is missing or cannot be parsed.
     */
    override suspend fun getCacheParams(request: CacheRequest): Map<String, Any> {
        return try {
            // A missing rendering_configuration, or a value that is not a Rendering proto, ends
            // here with an empty map before any parsing.
            val rendering = request.getParam("rendering_configuration", null) as? Rendering
                ?: return emptyMap()

            // The request's parser must be a ValueParser. Any other type throws
            // ClassCastException, which the catch below turns into an empty map.
            val handler = request.parser as ValueParser

            // The pixel threshold falls back to 0.5 when toFloat yields null. Each ignore flag
            // defaults to false when the request omits it, and also falls back to false when
            // parseBoolean yields null.
            val frameOptions = FrameOptions(
                handler.toFloat(request.getParam("viewability_pixel_threshold", null)) ?: 0.5f,
                handler.parseBoolean(
                    request.getParam(
                        "viewability_ignore_window_focus", false
                    ), false
                ) ?: false,
                handler.parseBoolean(
                    request.getParam(
                        "viewability_ignore_overlap", false
                    ), false
                ) ?: false,
            )

            // Accumulators filled while walking the proto. They become the parts of the
            // RenderingConfig built at the end.
            var initialPhase: PhaseConfig? = null
            val regularPhases = LinkedList<PhaseConfig>()
            val customParams = HashMap<String, String>()
            var orientation: Orientation? = null
            var loadMode: LoadMode? = null
            var bgColor: BackgroundSource? = null
            // A single seqRef instance is passed to every ad and control conversion across all
            // phases, not one per phase.
            val seqRef = IdGenerator(28)

            // Only portrait and landscape map to an Orientation. A null value and
            // ORIENTATION_SYSTEM both leave orientation null without logging, while INVALID and
            // UNRECOGNIZED log a warning. Any other value logs an error and also gives null.
            orientation = when (val renderingOrientation = rendering.getOrientation()) {
                null,
                -> null

                Rendering.Orientation.ORIENTATION_PORTRAIT,
                -> Orientation.Portrait

                Rendering.Orientation.ORIENTATION_LANDSCAPE,
                -> Orientation.Landscape

                Rendering.Orientation.ORIENTATION_SYSTEM,
                -> null

                Rendering.Orientation.ORIENTATION_INVALID,
                Rendering.Orientation.UNRECOGNIZED,
                -> {
                    Logger2.warn(OrientationMapper(renderingOrientation, 0))
                    null
                }

                else -> {
                    Logger2.error(OrientationMapper(renderingOrientation, 1))
                    null
                }
            }
            // This is the rendering-wide background, separate from each phase's own background
            // read further down.
            bgColor = rendering.getBackground().toBackgroundSource()

            // Custom params are copied into the local HashMap, and a null map leaves it empty.
            val renderingCustomParams = rendering.getCustomParamsMap()
            customParams.clear()
            if (renderingCustomParams != null)
                customParams.putAll(renderingCustomParams)

            // Same pattern as orientation: null gives null quietly, the three load types map one
            // to one, INVALID and UNRECOGNIZED warn, and anything else logs an error.
            loadMode = when (val cacheType = rendering.getCacheType()) {
                null,
                -> null

                Rendering.CacheType.CACHE_TYPE_FULL_LOAD,
                -> LoadMode.FullLoad

                Rendering.CacheType.CACHE_TYPE_PARTIAL_LOAD,
                -> LoadMode.PartialLoad

                Rendering.CacheType.CACHE_TYPE_STREAM_LOAD,
                -> LoadMode.StreamLoad

                Rendering.CacheType.CACHE_TYPE_INVALID,
                Rendering.CacheType.UNRECOGNIZED,
                -> {
                    Logger2.warn(CacheTypeMapper(cacheType, 0))
                    null
                }

                else -> {
                    Logger2.error(CacheTypeMapper(cacheType, 1))
                    null
                }
            }

            // Parse phases
            for (phaseProto in rendering.getPhasesList().toMutableList().also { it.sortWith(NameComparator(4)) }) {
                // Phases arrive here sorted by NameComparator, so regularPhases keeps that order.
                // A null entry, or one equal to the default instance, becomes null and is skipped
                // by the when below.
                val phase = if (phaseProto == null || phaseProto == Rendering.Phase.getDefaultInstance())
                    null
                else {
                    val sequence = phaseProto.getSequence()
                    val ads = ArrayList<ComponentConfig>()
                    val controls = ArrayList<ComponentConfig>()
                    val methods = ArrayList<NormalizedKey>()
                    val events = HashMap<String, EnumMap<CompletionEvent, ArrayList<TaskConfig>>>()
                    val phaseCustomParams = HashMap<String, String>()
                    val animations = EnumMap<VisibilityAnimation, Any>(VisibilityAnimation::class.java)
                    val stateGroups = ArrayList<Any>()
                    // The phase's background, animations, state groups and custom params are
                    // copied into fresh containers owned by this phase's PhaseConfig.
                    val background = phaseProto.getBackground().toBackgroundSource()

                    val animationsList = phaseProto.getAnimationsList()
                    val animationMap = animationsList.toAnimations().toMap()
                    animations.clear()
                    animations.putAll(animationMap)

                    val stateGroupsList = phaseProto.getStateGroupsList().toMutableList()
                    stateGroups.clear()
                    stateGroups.addAll(stateGroupsList)

                    val phaseCustomParamsMap = phaseProto.getCustomParamsMap()
                    phaseCustomParams.clear()
                    if (phaseCustomParamsMap != null)
                        phaseCustomParams.putAll(phaseCustomParamsMap)

                    // Opaque black when no color can be parsed
                    val backgroundColor: Int = phaseProto.getBackgroundColor().toColorIntOrNull() ?: -16777216

                    // Components are converted in proto order. A component whose conversion
                    // returns null is skipped, so ads and controls can be shorter than the proto
                    // lists.
                    for (component in phaseProto.getAdsList()) {
                        val adConfig = component.toComponentConfig(seqRef) ?: continue
                        ads.add(adConfig)
                    }

                    for (component in phaseProto.getControlsList()) {
                        val controlConfig = component.toComponentConfig(seqRef) ?: continue
                        controls.add(controlConfig)
                    }

                    // Every method name is kept, wrapped in NormalizedKey, with no filtering or
                    // removal of duplicates.
                    for (methodComponent in phaseProto.getMethodsList()) {
                        val methodName = methodComponent.getName()
                        methods.add(NormalizedKey(methodName))
                    }

                    // Events are grouped by source and then by CompletionEvent. An event adds
                    // nothing when it is null, equals the default instance, has an unmapped name,
                    // or ends with no valid tasks.
                    for (event in phaseProto.getEventsList()) {
                        val holder = if (event == null || event == Rendering.Phase.Event.getDefaultInstance())
                            null
                        else {
                            // Each listed proto event name maps to its matching CompletionEvent. A
                            // null name is dropped quietly, while any other unlisted value logs an
                            // error and is dropped.
                            val completionEvent = when (val name = event.getName()) {
                                null,
                                -> null

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_IMPRESSION,
                                -> CompletionEvent.OnImpression

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK,
                                -> CompletionEvent.OnClick

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_PROGRESS,
                                -> CompletionEvent.OnProgress

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_NAVIGATE,
                                -> CompletionEvent.OnNavigate

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_MUTE,
                                -> CompletionEvent.OnMute

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_UNMUTE,
                                -> CompletionEvent.OnUnMute

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_PAUSE,
                                -> CompletionEvent.OnPause

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_RESUME,
                                -> CompletionEvent.OnResume

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_SKIP,
                                -> CompletionEvent.OnSkip

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLOSE,
                                -> CompletionEvent.OnClose

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_START,
                                -> CompletionEvent.OnStart

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_FIRST_QUARTILE,
                                -> CompletionEvent.OnFirstQuartile

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_MIDPOINT,
                                -> CompletionEvent.OnMidpoint

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_THIRD_QUARTILE,
                                -> CompletionEvent.OnThirdQuartile

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_COMPLETE,
                                -> CompletionEvent.OnComplete

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_USE_CUSTOM_CLOSE,
                                -> CompletionEvent.OnUseCustomClose

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_SCHEDULED,
                                -> CompletionEvent.OnScheduled

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_EXPAND,
                                -> CompletionEvent.OnExpand

                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_COLLAPSE,
                                -> CompletionEvent.OnCollapse

                                else -> {
                                    Logger2.error(MultiCallbackHandler(name, 16))
                                    null
                                }
                            }

                            if (completionEvent == null)
                                null
                            else {
                                val tasks = ArrayList<TaskConfig>()
                                for (task in event.getTasksList()) {
                                    // Tasks that are null or equal to the default instance are
                                    // skipped, as are tasks whose name has no TaskType.
                                    val taskConfig = if (task == null || task == Rendering.Phase.Event.Task.getDefaultInstance())
                                        null
                                    else {
                                        // Task names map one to one onto TaskType, with
                                        // TASK_NAME_PRIVACY_SHEET becoming OpenPrivacySheet. A
                                        // null name is dropped quietly, and any other unlisted
                                        // value logs an error.
                                        val taskType = when (val taskName = task.getName()) {
                                            null,
                                            -> null

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_START,
                                            -> TaskType.Start

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_MUTE,
                                            -> TaskType.Mute

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_UNMUTE,
                                            -> TaskType.UnMute

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_TRACK,
                                            -> TaskType.Track

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_CLOSE,
                                            -> TaskType.Close

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_SKIP,
                                            -> TaskType.Skip

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_OPEN,
                                            -> TaskType.Open

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_SHOW,
                                            -> TaskType.Show

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_HIDE,
                                            -> TaskType.Hide

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_PROGRESS,
                                            -> TaskType.Progress

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_SCHEDULE,
                                            -> TaskType.Schedule

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_LOCK_VISIBILITY,
                                            -> TaskType.LockVisibility

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_UNLOCK_VISIBILITY,
                                            -> TaskType.UnlockVisibility

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_NOTIFY_OPEN,
                                            -> TaskType.NotifyOpen

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_SIMULATE_CLICK,
                                            -> TaskType.SimulateClick

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_PRIVACY_SHEET,
                                            -> TaskType.OpenPrivacySheet

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_REPEAT,
                                            -> TaskType.Repeat

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_TOGGLE_STATE_GROUPS,
                                            -> TaskType.ToggleStateGroups

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_EXPAND,
                                            -> TaskType.Expand

                                            Rendering.Phase.Event.Task.TaskName.TASK_NAME_COLLAPSE,
                                            -> TaskType.Collapse

                                            else -> {
                                                Logger2.error(MultiCallbackHandler(taskName, 14))
                                                null
                                            }
                                        }

                                        if (taskType == null)
                                            null
                                        else {
                                            // Target and value are taken from the proto unchanged,
                                            // and the state group list is copied into a new list.
                                            val target = task.getTarget()
                                            val value = task.getValue()
                                            val taskStateGroups = task.getStateGroupsList().toList()
                                            TaskConfig(taskType, target, value, taskStateGroups)
                                        }
                                    }
                                    if (taskConfig != null) {
                                        tasks.add(taskConfig)
                                    }
                                }

                                // The holder pairs the event with its source and its surviving
                                // tasks. It is discarded below when every task was skipped.
                                DispatchHolder(completionEvent, event.getSource(), tasks)
                            }
                        }

                        // Events sharing a source and a CompletionEvent are merged by appending
                        // tasks. For example, two OnClick events from source "a" with two and one
                        // tasks give events["a"][OnClick] holding three tasks in proto order.
                        if (holder != null && holder.tasks.isNotEmpty()) {
                            // Each source maps to an EnumMap, so its CompletionEvent keys iterate
                            // in enum declaration order, not in proto order.
                            val eventTasks = events.getOrPut(holder.source) { EnumMap(CompletionEvent::class.java) }
                            val taskList = eventTasks.getOrPut(holder.event) { ArrayList() }
                            taskList.addAll(holder.tasks)
                        }
                    }
                    // The sequence passed here is the same proto value checked against -1 below.
                    PhaseConfig(sequence, background, backgroundColor, ads, controls, methods, events, phaseCustomParams, animations, stateGroups)
                }
                // A sequence of -1 marks the initial phase
                when {
                    phase == null -> Unit

                    // If more than one phase has sequence -1, each one replaces the previous. The
                    // initialPhase kept is the last in sorted order, and the earlier ones are left
                    // out of the config.
                    phaseProto.getSequence() == -1 -> initialPhase = phase

                    else -> regularPhases.add(phase)
                }
            }
            // A load mode still null after mapping, including an unset or unrecognized cache type,
            // falls back to EmbeddedIcons.loadMode.
            loadMode = loadMode ?: EmbeddedIcons.loadMode

            // Parsing runs fully even without a CacheConfig, in which case buildAdaptiveParams
            // then yields an empty map.
            val renderingConfig = RenderingConfig(loadMode, regularPhases, frameOptions, initialPhase, orientation, bgColor, customParams)
            // Build adaptive params from rendering config
            buildAdaptiveParams(renderingConfig) ?: emptyMap()
        } catch (e: Exception) {
            // Any parse, cast or lookup failure yields an empty map rather than an exception.
            // A CancellationException is rethrown so that cancellation reaches the caller.
            if (e is CancellationException) throw e
            emptyMap()
        }
    }

}

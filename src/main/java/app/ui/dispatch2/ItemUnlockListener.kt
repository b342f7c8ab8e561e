/*
 * Acts as one adapter that implements many unrelated callback interfaces and sends each call to
 * the object held in delegate, cast to the type that callback expects. The integer kind, fixed at
 * construction, picks the branch in the methods with several targets (onUnlock, n, onSuccess,
 * onItemClick). Other methods assume a single delegate type whatever the kind. The secondary
 * constructors and the companion factory choose both kind and delegate: an insets controller
 * picked by SDK level, a 10-byte scratch buffer for ID3 header reads, or an accessibility
 * collection info. A delegate of the wrong type for a callback fails with ClassCastException at
 * the cast, so an instance only works where its delegate matches.
 */
package app.ui.dispatch2

import analytics.Analytics
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.B1_2
import androidx.appcompat.widget.J1_2
import androidx.appcompat.widget.n0_2
import appset.AppSetHolder
import geometry.DrawHolder
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.live.wallpaper.theme.background.launcher.free.activity.ControlDownloadActivity
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.LiveActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import fragments.activityIntent
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.WidgetDetailItem
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import com.tonyodev.fetch2.database.DownloadInfo
import completion.Completer
import billing.AdsConfig
import app.ads3.SourceListener
import dialogs.WidgetCreateDialog
import app.ads3.WidgetPreviewDialog
import download.FetchDownloader
import downloads.DownloadRequests
import errors.AdError
import eventdata.EventData2
import events.EventListener
import extractor.ExtractorInput
import app.ui2.DialogAction
import app.ui2.FavoriteDetailsFragment
import app.ui2.IconFragment
import app.ui2.ThemeInstallControlFragment
import app.ui2.ListFragment
import app.ui2.LiveInstallFragment
import androidx.fragment.app.Fragment
import app.ui2.ThemeInstallWallpaperFragment
import app.ui2.WidgetActionCallback
import app.ui2.BaseFragment
import app.ui2.WrapperHolder
import geometry.SizeUtil
import app.iconpack.ui.ConfigListener
import id3.Id3Parser
import id3.MetadataOutput
import identity.Identifiable
import insets.InsetsCompat
import insets.InsetsControllerImpl
import insets.InsetsControllerImpl26
import insets.InsetsControllerImpl35
import insets.InsetsListener
import io.bidmachine.AdRequest
import io.bidmachine.AdsFormat
import io.bidmachine.L0_2
import io.bidmachine.NetworkConfig
import io.bidmachine.NetworkConfigParams
import io.bidmachine.TrackEventType
import io.bidmachine.k
import io.bidmachine.protobuf.InitResponse
import io.bidmachine.t0_2
import io.bidmachine.u0_2
import java.io.EOFException
import java.util.EnumMap
import app.weather.DetailLauncher
import logging.RetryDelayMessage
import metadata.Metadata2
import pager.PageState
import parsing.ParsableByteArray
import query.ResponseCallback
import query.ResponseWriter
import request.MediationRequest
import app.ui.CompletionEvent
import storage.WidgetFiles as WidgetStorage
import download.DownloadedStore
import tasks.Logger2
import tasks.TaskListener
import tasks.UiHandler
import tracking.ShowSource
import app.model.SourceType
import app.dialog.UnlockCallback
import util.Offset
import app.text.StringUtils as TextUtil

/**
 * Holds one delegate and a kind code. delegate is a var so the secondary constructors can replace
 * the null they pass to the primary constructor.
 */
class ItemUnlockListener(@JvmField var delegate: Any?, @JvmField val kind: Int) :
    ResponseCallback, UnlockCallback, ConfigListener, SourceListener, EventListener, Identifiable,
    InsetsListener, L0_2, OnSuccessListener<Any?>, TaskListener, NetworkConfigParams, n0_2, B1_2 {

    /**
     * Builds a kind 27 instance whose delegate is a window insets controller wrapping the given
     * view.
     */
    constructor(window: Window, view: View) : this(null, 27) {
        val wrapper = WrapperHolder(view)
        val sdkInt = Build.VERSION.SDK_INT
        // The checks run from the highest SDK level down, so the first match wins. On API 33 the
        // second branch applies and passes 1, on API 28 the third passes 0, and anything below 26
        // falls back to InsetsControllerImpl with 0.
        delegate = when {
            sdkInt >= 35 -> InsetsControllerImpl35(window, wrapper, 1)
            sdkInt >= 30 -> InsetsControllerImpl(window, wrapper, 1)
            sdkInt >= 26 -> InsetsControllerImpl26(window, wrapper, 0)
            else -> InsetsControllerImpl(window, wrapper, 0)
        }
    }

    /**
     * Kind 18 gets a 10-byte ParsableByteArray, the size of one ID3 header for readMetadata. Kind
     * 29 keeps a null delegate, and any other kind also leaves delegate null until a caller
     * assigns it.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            18 -> delegate = ParsableByteArray(10)
            29 -> delegate = null
        }
    }

    private fun doNothingL() {}
    private fun doNothingM() {}
    private fun doNothingO() {}
    private fun doNothingP() {}
    private fun doNothingQ() {}

    /**
     * Copies the left, top and right insets into the PageState delegate and asks it to apply them;
     * the bottom inset is not stored. The same insets object is returned.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val left = insets.left()
        val state = delegate as PageState
        state.leftInset = left
        state.topInset = insets.top()
        state.rightInset = insets.right()
        state.applyInsets()
        return insets
    }

    override fun onComplete() {
        (delegate as Completer).emitter.emit(CompletionEvent.OnComplete)
    }

    /**
     * Replays the MediationRequest's stored bindings into the writer, one per index, choosing the
     * writer method from the binding type code.
     */
    override fun writeMetadata(writer: ResponseWriter) {
        val request = delegate as MediationRequest
        val size = request.bindingTypes.size
        // Iteration starts at 1, so slot 0 of the binding arrays is never written. With
        // bindingTypes of size 4, indices 1, 2 and 3 are visited.
        for (index in 1 until size) {
            // Codes 1 to 5 pick long, double, string, blob or null, and any other code writes
            // nothing for that index. A null string or blob under code 3 or 4 throws
            // NullPointerException from the not-null assertion.
            when (request.bindingTypes[index]) {
                1 -> writer.writeLong(index, request.longValues[index])
                // writeDouble takes the value before the index, unlike the other writer calls.
                2 -> writer.writeDouble(request.doubleValues[index], index)
                3 -> writer.writeString(index, request.stringValues[index]!!)
                4 -> writer.writeBlob(index, request.blobValues[index]!!)
                5 -> writer.writeNull(index)
            }
        }
    }

    /**
     * Forwards to n, so the same kind-based branching handles the event; a non-AdError event
     * throws ClassCastException.
     */
    override fun handleEvent(event: Any?) {
        n(event as AdError)
    }

    override fun onUnlock() {
        // Kind 3 targets ThemeInstallControlFragment, and every other kind is assumed to be
        // LiveInstallFragment.
        when (kind) {
            // Both branches only pass false to showLoading.
            3 -> (delegate as ThemeInstallControlFragment).showLoading(false)
            else -> (delegate as LiveInstallFragment).showLoading(false)
        }
    }

    override fun e(enabled: Boolean) {}

    override fun onWidgetAdded(entity: MyWidgetEntity) {
        // activity is null when the fragment is not attached, and in that case the new widget is
        // not opened.
        val activity = (delegate as Fragment).activity
        if (activity != null) {
            DetailLauncher.launch(activity, entity, true, false, false)
        }
    }

    /**
     * Reaches the FetchDownloader through the delegate, builds a GET request for the download
     * info, and passes the downloader's configured namespace to DownloadRequests.applyNamespace.
     * The cast of namespace to String throws if it holds another type.
     */
    fun onDownloadQueued(info: DownloadInfo) {
        val downloader = (delegate as J1_2).a as FetchDownloader
        DownloadRequests.buildRequest(info, "GET")
        val config = downloader.fetchConfig
        DownloadRequests.applyNamespace(info.a, config.namespace as String)
    }

    /**
     * Reads directly from the NetworkConfig's live parameter map and returns null when the key is
     * absent.
     */
    override fun getFromNetworkParams(key: String): String? =
        (delegate as NetworkConfig).networkParams[key]

    override fun getKey2(): String = (delegate as MediationRequest).query

    /**
     * Shrinks the drawn area by the four insets and shifts the origin by left and top. Example: a
     * 100 by 50 size with left 10, top 5, right 20 and bottom 5 becomes 70 by 40 and is translated
     * by (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val holder = delegate as DrawHolder
        val transform = holder.transform()
        val size = Offset.sizeOf(
            SizeUtil.width(holder.size()) - (right + left),
            SizeUtil.height(holder.size()) - (bottom + top)
        )
        // The check runs before resize and translate, so insets larger than the current size throw
        // IllegalArgumentException and leave the holder unchanged.
        require(SizeUtil.width(size) >= 0.0f && SizeUtil.height(size) >= 0.0f) {
            "Width and height must be greater than or equal to zero"
        }
        holder.resize(size)
        transform.translate(left, top)
    }

    /**
     * Turns raw mediation config maps into prepared configs per key. The result map and each list
     * are created lazily. A key gets an entry only if at least one of its configs prepares to
     * non-null, and the method returns null rather than an empty map when no key does.
     */
    @Suppress("UNCHECKED_CAST")
    fun prepareMediationConfigs(keys: MutableList<String>): HashMap<String, MutableList<Any>>? {
        var result: HashMap<String, MutableList<Any>>? = null
        for (key in keys) {
            // The delegate is cast inside the loop, so an empty key list returns null without
            // needing a NetworkConfig delegate.
            val network = delegate as NetworkConfig
            val typedConfigs = network.typedMediationConfigs[key] as List<*>?
            var prepared: ArrayList<Any>? = null
            if (typedConfigs != null) {
                for (i in typedConfigs.indices) {
                    // Null entries are skipped, and so are configs for which
                    // prepareTypedMediationConfig returns null. Example: three entries, one null
                    // and one that fails preparation, give a one-element list.
                    val config = typedConfigs[i] as Map<String, Any?>?
                    val preparedConfig = if (config != null) network.prepareTypedMediationConfig(config) else null
                    if (preparedConfig != null) {
                        if (prepared == null) {
                            prepared = ArrayList()
                        }
                        prepared.add(preparedConfig)
                    }
                }
            }
            if (prepared != null) {
                if (result == null) {
                    result = HashMap()
                }
                result[key] = prepared
            }
        }
        return result
    }

    /**
     * Kind 19 reports the failure to its AdRequest. Every other kind treats the delegate as t0_2
     * and reposts manager.d on the UI handler after a computed delay.
     */
    override fun n(error: AdError) {
        when (kind) {
            19 -> (delegate as AdRequest).processApiRequestFail(error)
            else -> {
                val manager = (delegate as t0_2).a
                var delay = 0L
                // The delay grows only when manager.f is empty. Otherwise delay stays 0, manager.d
                // is posted to run at once, and manager.g is not called.
                if (manager.f.isEmpty()) {
                    // Exponential back-off between init retries, capped at the maximum delay
                    val previous = manager.h
                    // A stored delay of 0 or less, as left by onSuccess, restarts at u0_2.i. Each
                    // later failure doubles the previous value, and once it reaches or passes
                    // u0_2.j it is clamped to u0_2.j, so successive failures wait i, 2i, 4i and so
                    // on up to j.
                    if (previous <= 0L) {
                        manager.h = u0_2.i
                    } else {
                        manager.h = previous * 2L
                        if (manager.h >= u0_2.j) {
                            manager.h = u0_2.j
                        }
                    }
                    delay = manager.h
                    Logger2.log(RetryDelayMessage(delay))
                    // Called only on the growing-delay path, and skipped when g is null.
                    manager.g?.c(error)
                }
                UiHandler.handler.postDelayed(manager.d, delay)
                // The InitLoading event is finished with the error on both paths, after the retry
                // has been posted.
                manager.c.eventFinish(TrackEventType.InitLoading, null, null, error)
            }
        }
    }

    /**
     * An empty vararg returns null before the delegate is touched.
     */
    override fun obtainNetworkMediationConfigs(vararg keys: String): MutableMap<String, MutableList<Any>>? =
        if (keys.isNotEmpty()) prepareMediationConfigs(keys.toMutableList()) else null

    /**
     * Returns a new HashMap built from the NetworkConfig's map, so changes the caller makes do not
     * reach the stored parameters.
     */
    override fun obtainNetworkParams(): MutableMap<String, String> =
        HashMap((delegate as NetworkConfig).networkParams)

    /**
     * Kind 20 receives an AppSetIdInfo. Any other kind receives an InitResponse, possibly null,
     * for the t0_2 manager.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            20 -> {
                val info = result as AppSetIdInfo
                // The id is stored only when scope equals 2; any other scope leaves the holder's
                // current id as it was.
                if (info.scope == 2) {
                    (delegate as AppSetHolder).appSetId = info.id
                }
            }

            else -> {
                val response = result as InitResponse?
                val manager = (delegate as t0_2).a
                // Resetting the stored delay to 0 makes the next failure in n start again from
                // u0_2.i instead of doubling the old value.
                manager.h = 0L
                // Removes any post of manager.d that n made and that has not run yet.
                UiHandler.handler.removeCallbacks(manager.d)
                manager.g?.onSuccess(response)
                manager.c.eventFinish(TrackEventType.InitLoading, null, null, null)
            }
        }
    }

    override fun isEnabled(): Boolean = (delegate as EventData2).enabled

    /**
     * Removes the key from the live NetworkConfig map and returns the value it held, or null if
     * there was none.
     */
    override fun removeFromNetworkParams(key: String): String? =
        (delegate as NetworkConfig).networkParams.remove(key)

    /**
     * Walks consecutive ID3 tags at the start of the input using peeks only, and decodes just the
     * first one into Metadata2. The peek position is left just after the last tag, and the method
     * returns null if the input does not start with an ID3 header.
     */
    fun readMetadata(input: ExtractorInput, output: MetadataOutput): Metadata2? {
        val scratch = delegate as ParsableByteArray
        var metadata: Metadata2? = null
        var bytesConsumed = 0

        while (true) {
            try {
                // An EOFException while peeking the 10-byte header ends the scan. The loop also
                // ends at the first header whose first three bytes are not the ID3 marker.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }

            scratch.setPosition(0)
            // "ID3" tag header
            if (scratch.readUnsignedInt24() != 0x494433) {
                break
            }

            // Skips the two version bytes and the one flags byte of the ID3v2 header, leaving the
            // four-byte synchsafe tag size to read.
            scratch.skipBytes(3)
            // The value read here is the synchsafe tag size, which excludes the 10-byte header, so
            // frameSize covers the whole tag. Example: a size field that decodes to 1000 gives
            // frameSize 1010.
            val flags = scratch.readSynchsafeInt()
            val frameSize = flags + 10

            // Only the first tag is copied and decoded: its header comes from scratch and its body
            // is peeked after it. Later tags are skipped by advancing the peek, but their sizes
            // still count in bytesConsumed.
            if (metadata == null) {
                val frame = ByteArray(frameSize)
                System.arraycopy(scratch.data, 0, frame, 0, 10)
                // This peek is outside the try block, so an EOFException in a truncated tag body
                // propagates to the caller.
                input.peekFully(frame, 10, flags, false)
                metadata = Id3Parser(output).decode(frameSize, frame)
            } else {
                input.advancePeek(flags, false)
            }

            bytesConsumed += frameSize
        }

        // Resetting the peek position and then advancing by the total makes the next peek start
        // right after all scanned tags. Example: tags of 1010 and 50 bytes leave the peek at
        // offset 1060.
        input.peekPosition = 0
        input.advancePeek(bytesConsumed, false)
        return metadata
    }

    override fun t() {}

    /**
     * Moves only the transform; unlike inset, it leaves the holder's size alone.
     */
    fun translate(dx: Float, dy: Float) {
        (delegate as DrawHolder).transform().translate(dx, dy)
    }

    /**
     * Sends a list click to the fragment held in delegate, chosen by kind. Kinds other than 4, 6,
     * 8 and 10 treat the delegate as ThemeInstallWallpaperFragment.
     */
    override fun onItemClick(position: Int) {
        when (kind) {
            4 -> {
                val fragment = delegate as IconFragment
                // In delete mode a click does not open the item. It refreshes the delete button
                // instead, enabling it only when at least one item is selected and putting the
                // selected count into its label; a null selection counts as 0.
                if (fragment.mode == DialogAction.DELETE) {
                    val selection = fragment.selectedItems()
                    val selectedCount = selection?.size ?: 0
                    fragment.binding().deleteButton.isEnabled = selectedCount > 0
                    fragment.binding().deleteButton.text =
                        fragment.getString(2132017357, selectedCount, fragment.getString(2132017720))
                } else {
                    // The install screen receives storageKey, while the analytics event records
                    // the brief's key. Neither happens when the fragment is detached.
                    val brief = fragment.listAdapter().items[position] as SourceBrief
                    val activity = fragment.activity
                    if (activity != null) {
                        val intent = Intent(activity, IconInstallActivity::class.java).apply {
                            putExtra("key", brief.storageKey)
                            addFlags(268435456)
                        }
                        fragment.startActivity(intent)
                        val eventName = "${fragment.eventPrefix}_Item_onClick"
                        val bundle = Bundle().apply {
                            putString("key", brief.key)
                        }
                        Analytics.logEvent(bundle, eventName)
                    }
                }
            }

            6 -> {
                val activity = (delegate as FavoriteDetailsFragment).activity
                if (activity != null) {
                    val fragment = delegate as FavoriteDetailsFragment
                    // In delete mode this branch does nothing at all, not even logging.
                    if (fragment.mode != DialogAction.DELETE) {
                        val brief = fragment.listAdapter().items[position] as SourceBrief
                        if (!TextUtil.isBlank("favorite")) {
                            ShowSource.pendingFrom = "favorite"
                        }
                        // Navigation follows the fragment's sourceType, not the brief's. For
                        // theme-like types, the brief's own source type is passed on by name as
                        // EXTRA_TYPE.
                        when (fragment.sourceType) {
                            SourceType.THEME, SourceType.BIG_THEME, SourceType.ICON -> {
                                val intent = Intent(activity, ThemeActivity::class.java)
                                intent.putExtra("EXTRA_THEME", brief)
                                intent.putExtra("EXTRA_TYPE", SourceType.fromValue(brief.sourceType).name)
                                intent.addFlags(268435456)
                                fragment.startActivity(intent)
                            }

                            SourceType.STILL_WALLPAPER -> WallpaperActivity.start(activity, brief, false, false, 0)

                            SourceType.WIDGET -> {
                                val widgetActivity = fragment.activity
                                val key = brief.key
                                // A missing activity or a null or empty key yields no directory,
                                // which sends the click to the preview dialog.
                                val widgetDir = if (widgetActivity != null && key != null && key.length != 0) {
                                    WidgetStorage.getWidgetDir(widgetActivity, key)
                                } else {
                                    null
                                }
                                // An already downloaded widget opens directly, otherwise the preview dialog is shown
                                if (widgetDir != null && widgetDir.exists() && widgetDir.isDirectory && brief.widgetType != 9) {
                                    // Opens the widget with a size of 1 and the brief's widget
                                    // type. A widgetType of 9 always takes the preview path, even
                                    // when its directory exists.
                                    val widgetKey = brief.key ?: ""
                                    val widget = MyWidgetEntity(widgetKey, size = 1, widgetType = brief.widgetType)
                                    DetailLauncher.launch(activity, widget, true, false, false)
                                } else {
                                    // The preview dialog receives the VIP status from AdsConfig.
                                    val isSubscribed = AdsConfig.isVip()
                                    val callback = WidgetActionCallback(activity, 0)
                                    WidgetPreviewDialog(activity, brief, isSubscribed, callback, false).show()
                                }
                            }

                            SourceType.LIVE_WALLPAPER -> LiveActivity.start(activity, brief, false)

                            SourceType.CONTROL -> {
                                val intent = Intent(activity, ControlDownloadActivity::class.java)
                                intent.putExtra("EXTRA_CONTROL", brief)
                                intent.addFlags(268435456)
                                fragment.startActivity(intent)
                            }

                            else -> {}
                        }
                        // Logged for every source type, including the ones that do not navigate.
                        val eventName = "${fragment.eventPrefix}_Item_onClick"
                        val bundle = Bundle().apply {
                            putString("key", brief.key)
                        }
                        Analytics.logEvent(bundle, eventName)
                    }
                }
            }

            8 -> {
                val fragment = delegate as BaseFragment
                val activity = fragment.activity
                if (activity != null) {
                    // Same delete-mode handling as kind 4, but the label is built from the count
                    // alone.
                    if (fragment.mode == DialogAction.DELETE) {
                        val selection = fragment.selectedItems()
                        val selectedCount = selection?.size ?: 0
                        fragment.binding().deleteButton.isEnabled = selectedCount > 0
                        fragment.binding().deleteButton.text =
                            fragment.getString(2132017359, selectedCount)
                    } else {
                        val key = (fragment.listAdapter().items[position] as WidgetItem).key
                        // A non-empty key opens WidgetDiyActivity for that widget. A null or empty
                        // key offers the create dialog with the fragment's premium flag instead.
                        // The click event is logged in both cases.
                        if (key != null && key.length != 0) {
                            val intent = activityIntent(activity, "WidgetDiyActivity")
                            intent.putExtra("key", key)
                            // The size defaults to 1 and is taken from the first detail item when
                            // the item list is non-null and not empty.
                            var widgetSize = 1
                            val list: List<WidgetDetailItem>? = (fragment.listAdapter().items[position] as WidgetItem).list
                            if (list != null) {
                                val item: WidgetDetailItem? = list.getOrNull(0)
                                if (item != null) {
                                    widgetSize = item.size
                                }
                            }
                            intent.putExtra("com.themekit.lite.widgets.themes.widget.size", widgetSize)
                            intent.addFlags(268435456)
                            activity.startActivity(intent)
                        } else {
                            val isPremium = fragment.isPremium
                            val callback = WidgetActionCallback(activity, 1)
                            WidgetCreateDialog(activity, isPremium, callback).show()
                        }
                        Analytics.logEvent("A_My_Diy_Wi_Item_onClick")
                    }
                }
            }

            10 -> {
                val activity = (delegate as ListFragment).activity
                if (activity != null) {
                    // A pending snapshot is preferred over the current one, so the bounds check
                    // uses the list about to be shown. With no snapshot at all the size is 0 and
                    // every click is ignored.
                    val differ = (delegate as ListFragment).pagingAdapter().differ
                    var snapshot = differ.pendingSnapshot
                    if (snapshot == null) {
                        snapshot = differ.currentSnapshot
                    }
                    val size = if (snapshot != null) snapshot.items.size else 0
                    if (size > position) {
                        // The event prefix comes from the list type, and THEME or any unlisted
                        // type falls to A_T_List. Example: a live wallpaper list logs
                        // A_Wa_List_Item_onClick.
                        val eventName = when ((delegate as ListFragment).listType) {
                            SourceType.ICON -> "A_I_List"
                            SourceType.WIDGET -> "A_Wi_List"
                            SourceType.STILL_WALLPAPER, SourceType.LIVE_WALLPAPER -> "A_Wa_List"
                            SourceType.CONTROL -> "A_Co_List"
                            SourceType.BIG_THEME -> "A_G_T_List"
                            else -> "A_T_List"
                        }
                        val brief = (delegate as ListFragment).pagingAdapter().itemAt(position) as SourceBrief?
                        if (brief != null) {
                            val fragment = delegate as ListFragment
                            val bundle = Bundle()
                            bundle.putString("key", brief.key)
                            bundle.putString("category_key", fragment.categoryKey)
                            val type = fragment.listType
                            // Adds one type-specific field: the widget type, still or live, or for
                            // themes whether the key appears in DownloadedStore's downloaded keys.
                            // Other types add nothing.
                            if (type == SourceType.WIDGET) {
                                bundle.putString("widget_type", brief.widgetType.toString())
                            } else if (type == SourceType.STILL_WALLPAPER) {
                                bundle.putString("type", "still")
                            } else if (type == SourceType.LIVE_WALLPAPER) {
                                bundle.putString("type", "live")
                            } else if (type == SourceType.THEME || type == SourceType.BIG_THEME) {
                                val key = brief.key ?: ""
                                bundle.putString(
                                    "status",
                                    if (DownloadedStore.downloadedKeys.contains(key)) "downloaded" else "undownloaded"
                                )
                            }
                            Analytics.logEvent(bundle, "${eventName}_Item_onClick")
                            // An embedded list does not overwrite ShowSource.source.
                            if (!fragment.embedded && !TextUtil.isBlank("list")) {
                                ShowSource.pendingFrom = "list"
                            }
                            val listType = fragment.listType
                            // For BIG_THEME lists the item opens with the type derived from the
                            // brief's own source type; other lists pass their list type.
                            if (listType == SourceType.BIG_THEME) {
                                fragment.openItem(activity, brief, SourceType.fromValue(brief.sourceType), position)
                            } else {
                                fragment.openItem(activity, brief, listType, position)
                            }
                        }
                    }
                }
            }

            else -> {
                // The position is stored before any check, so it is updated even when the
                // wallpaper is applied rather than installed.
                val fragment = delegate as ThemeInstallWallpaperFragment
                fragment.selectedPosition = position
                val installed = fragment.installedKeys
                val isInstalled = installed != null && installed.contains(ThemeInstallWallpaperFragment.itemKey(position))
                // The install dialog is shown and logged only when nothing is installing or
                // downloading and the item's key is not among the installed keys; a null installed
                // set counts as not installed. Otherwise applyWallpaper runs, including while an
                // install or download is in progress.
                if (!fragment.installing && !fragment.downloading && !isInstalled) {
                    fragment.showInstallDialog(true)
                    Analytics.logEvent("A_T_Install_Wa_Item_onClick")
                } else {
                    fragment.applyWallpaper()
                }
            }
        }
    }

    /**
     * Forwards a successful API response to the AdRequest delegate, the counterpart of the kind 19
     * failure path in n.
     */
    override fun a(response: k) {
        (delegate as AdRequest).processApiRequestSuccess(response)
    }

    /**
     * Turns the formats into their remote names, prepares configs under those names, and maps the
     * results back to AdsFormat keys.
     */
    override fun obtainNetworkMediationConfigs(vararg formats: AdsFormat): MutableMap<AdsFormat, MutableList<Any>>? {
        var map: EnumMap<AdsFormat, MutableList<Any>>? = null
        if (formats.isNotEmpty()) {
            val keys = ArrayList<String>()
            formats.forEach { keys.add(it.remoteName) }
            // Returns null when no format produced a prepared config; an empty vararg also returns
            // null.
            val configs = prepareMediationConfigs(keys) ?: return null
            map = EnumMap(AdsFormat::class.java)
            for ((key, value) in configs) {
                // Keys that byRemoteName cannot resolve are dropped, so the result can be an empty
                // EnumMap even when configs were prepared.
                val format = AdsFormat.byRemoteName(key) ?: continue
                map[format] = value
            }
        }
        return map
    }

    companion object {
        /**
         * Wraps an accessibility CollectionInfo with kind 28. The parameters arrive as selection
         * mode then hierarchical, but obtain takes them the other way round, with hierarchical
         * before selection mode.
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): ItemUnlockListener =
            ItemUnlockListener(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode),
                28
            )
    }
}

/*
 * A single callback object serves many unrelated listener roles, and the int type chosen at
 * construction decides which object target holds and which branch runs in showSwipeHint and
 * onItemClicked. Each method casts target to the class its role expects, so it works only on a
 * handler built for that role; otherwise it throws ClassCastException. The secondary constructors
 * pair each kind of target with a fixed type: 29 for a weakly held view, 4 or 14 for created
 * helpers, 15 for a UUID, 26 for a flow of int counters and 22 for data copied from a
 * ShortcutInfo. Besides target, the swipe-hint role shares the static
 * ControlActivity.finishedFirstAccidentalTouch flag and a persisted preference with other code.
 */
package app.ads

import A0.k
import Dc.j_2
import U1.A_2
import Vd.h_2
import download.MediaTask
import X0.E_2
import mediaview.MediaType
import mediaview.NativeMediaView
import app.iconpack.ui.HotTagSection as HotTagAdapter
import app.iconpack.ui.SearchHistoryListener as HotTagClickListener
import analytics.Analytics
import android.content.Context
import android.content.LocusId
import android.content.SharedPreferences
import android.content.pm.ShortcutInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import be.g_2
import callback.CancelListener
import com.live.wallpaper.theme.background.launcher.free.activity.ControlActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import com.live.wallpaper.theme.background.launcher.free.activity.IconPackDiyActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetDiyActivity
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackUploadMode
import com.monti.lib.pag.PagAnimationView
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.HomeCenterControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.MusicDetailsControllerView
import app.telderio.DetailsNavigationListener
import controls.CenterTextListener as MessageListener
import controller.VolumeChangedListener as OnValueChangedListener
import debug.AdDebugLog as DebugFlags
import files.FileHelper as FileUtils
import app.ui2.SearchFragment
import imagepicker.ResInstallHost
import imageprovider.PickerKind
import kotlinx.coroutines.flow.MutableStateFlow
import listener.OnItemClickListener
import mediation.AdCallback
import mediation.AdLoader
import prefs.PreferenceStore as PrefsStore
import utils.CenterControllerUtils as SystemSettings
import tracking.AdEventLogger
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.UUID

/**
 * Shared callback whose behaviour depends on [type]; [target] holds the object each role acts on.
 */
class MultiRoleHandler(target: Any?, val type: Int) :
    j_2, AdCallback, HotTagClickListener, OnItemClickListener, CancelListener, OnValueChangedListener,
    MessageListener, h_2 {

    /**
     * Public and mutable. Every role reads it only through a cast, so replacing it with an object
     * of another class makes the next call of that role throw.
     */
    @JvmField
    var target: Any? = target

    /**
     * The view is held through a WeakReference, so this handler does not keep it from being
     * garbage collected.
     */
    constructor(adView: g_2) : this(WeakReference(adView), 29)

    /**
     * The flag argument is never read and only tells this overload apart from the primary
     * constructor. Type 4 and type 14 each get a newly created target, and any other type starts
     * with a null target. Type 14's b9.e_2 is the converter that parseBoolean, parseFloat and
     * parseString cast target to.
     */
    constructor(flag: Byte, type: Int) : this(
        when (type) {
            4 -> Uc.e_2(5, 1.0f, false)
            14 -> b9.e_2()
            else -> null
        },
        type
    )

    /**
     * Only the UUID is kept, under type 15. flags and initData are not stored.
     */
    constructor(uuid: UUID, flags: Int, initData: ByteArray) : this(uuid, 15)

    /**
     * Starts with size counters, all zero, inside a MutableStateFlow that incrementTableIds later
     * replaces atomically.
     */
    constructor(size: Int) : this(MutableStateFlow(IntArray(size)), 26)

    /**
     * Copies the shortcut's fields one by one into the object stored as target, under type 22.
     * Some calls run only on certain API levels.
     */
    constructor(context: Context, info: ShortcutInfo) : this(Z0.d_2(), 22) {
        val builder = target as Z0.d_2
        builder.a = context
        builder.b = info.id
        Z0.a_2.s(info)
        // info.intents!! throws NullPointerException for a shortcut without intents. Arrays.copyOf
        // gives builder.c its own array, so the copy does not share an array with the
        // ShortcutInfo.
        val intents = info.intents!!
        builder.c = Arrays.copyOf(intents, intents.size)
        builder.d = info.activity
        builder.e = info.shortLabel
        builder.f = info.longLabel
        builder.g = info.disabledMessage
        if (Build.VERSION.SDK_INT >= 28) {
            k.q(info)
        } else {
            Z0.a_2.D(info)
        }
        builder.j = info.categories
        val extras: PersistableBundle? = info.extras
        var locusId: Y0.i_2? = null
        val persons: Array<E_2?>?
        if (extras != null && extras.containsKey("extraPersonCount")) {
            val personCount = extras.getInt("extraPersonCount")
            persons = arrayOfNulls(personCount)
            for (index in 0 until personCount) {
                val personBundle = extras.getPersistableBundle("extraPerson_" + (index + 1))!!
                val name = personBundle.getString("name")
                val uri = personBundle.getString("uri")
                val key = personBundle.getString("key")
                val isBot = personBundle.getBoolean("isBot")
                val isImportant = personBundle.getBoolean("isImportant")
                val person = E_2()
                person.a = name
                person.b = null
                person.c = uri
                person.d = key
                person.e = isBot
                person.f = isImportant
                persons[index] = person
            }
        } else {
            persons = null
        }
        builder.i = persons
        Z0.a_2.w(info)
        Z0.a_2.y(info)
        val sdkInt = Build.VERSION.SDK_INT
        // On API levels below 30 this call is skipped.
        if (sdkInt >= 30) {
            I3.f_2.q(info)
        }
        Z0.a_2.z(info)
        Z0.a_2.A(info)
        Z0.a_2.B(info)
        Z0.a_2.C(info)
        Z0.a_2.D(info)
        Z0.c_2.d(info)
        val shortcutBuilder = target as Z0.d_2
        // From API 29 on, the locus id comes from info.locusId, and an empty id there throws
        // IllegalArgumentException. Earlier levels read the string extra extraLocusId instead. In
        // both cases an absent value leaves locusId null.
        if (sdkInt >= 29) {
            if (info.locusId != null) {
                val locus: LocusId? = info.locusId
                u5.m_2.o(locus, "locusId cannot be null")
                val id = Y0.h_2.b(locus)
                if (TextUtils.isEmpty(id)) {
                    throw IllegalArgumentException("id cannot be empty")
                }
                locusId = Y0.i_2(id)
            }
        } else {
            val extrasForLocus = info.extras
            if (extrasForLocus != null) {
                val string = extrasForLocus.getString("extraLocusId")
                if (string != null) {
                    locusId = Y0.i_2(string)
                }
            }
        }
        shortcutBuilder.k = locusId
        (target as Z0.d_2).l = info.rank
        (target as Z0.d_2).m = info.extras
    }

    private fun reset() {}

    private fun dispose() {}

    /**
     * Null input returns defaultValue, and a Boolean is returned unchanged. Any other value goes
     * through the converter's text. Boolean.valueOf is true only for "true" in any letter case, so
     * a text of "yes" gives false, not defaultValue.
     */
    fun parseBoolean(value: Any?, defaultValue: Boolean?): Boolean? {
        if (value == null) {
            return defaultValue
        }
        val converter = target as b9.e_2
        var asBoolean: Boolean? = null
        if (value is Boolean) {
            asBoolean = value
        }
        if (asBoolean != null) {
            return asBoolean
        }
        // When the converter yields no text, the caller's default is returned.
        val text = converter.z(value) ?: return defaultValue
        return try {
            java.lang.Boolean.valueOf(text)
        } catch (e: Exception) {
            mc.a_2.g(e)
            defaultValue
        }
    }

    /**
     * Tries conversions in a fixed order: a float from x, then an integer from y widened to float,
     * then the text from parseString parsed with Float.valueOf. Text like "2.5" becomes 2.5f. Text
     * like "abc" throws NumberFormatException, which is logged and turns into null.
     */
    fun parseFloat(value: Any?): Float? {
        if (value == null) {
            return null
        }
        val converter = target as b9.e_2
        val floatValue = converter.x(value)
        if (floatValue != null) {
            return floatValue
        }
        val intValue = converter.y(value)
        if (intValue != null) {
            return intValue.toFloat()
        }
        val text = parseString(value)
        if (text != null) {
            return try {
                java.lang.Float.valueOf(text)
            } catch (e: Exception) {
                mc.a_2.g(e)
                null
            }
        }
        return null
    }

    /**
     * Prefers the converter's text. Otherwise it falls back to toString, so any non-null value
     * gives text unless toString itself throws.
     */
    fun parseString(value: Any?): String? {
        if (value == null) {
            return null
        }
        val text = (target as b9.e_2).z(value)
        if (text != null) {
            return text
        }
        return try {
            value.toString()
        } catch (e: Exception) {
            mc.a_2.g(e)
            null
        }
    }

    /**
     * Runs when the video is loaded. It stores the file uri and the request on the view's media
     * data, then reloads the view. nativeMediaData is read separately for each field, and a null
     * value skips only that assignment.
     */
    override fun a(task: MediaTask, videoFileUri: Uri, vastRequest: uc.h_2) {
        mc.a_2.d("MediaView video is loaded")
        val mediaView = target as NativeMediaView
        val nativeMediaData = mediaView.nativeMediaData
        if (nativeMediaData != null) {
            (nativeMediaData as Ud.f_2).n = videoFileUri
        }
        val nativeMediaData1 = mediaView.nativeMediaData
        if (nativeMediaData1 != null) {
            (nativeMediaData1 as Ud.f_2).o = vastRequest
        }
        // The reload comes after both fields are set.
        mediaView.reload()
    }

    /**
     * Type 8 targets ControlActivity and also needs swipeHintEnabled; every other type targets
     * TeldeRioPreviewActivity. Both share the static finishedFirstAccidentalTouch flag, so the first
     * one to show the hint sets it for both.
     */
    override fun showSwipeHint() {
        // Both branches persist the flag with the same key and preference file name. Below API 26
        // they go through PrefsStore, and from API 26 on they use the activity's SharedPreferences
        // directly with apply().
        when (type) {
            8 -> {
                val activity = target as ControlActivity
                if (activity.swipeHintEnabled) {
                    // != true treats a null flag as not yet shown. The flag is set before the
                    // animation starts, so a later call in the same process skips the hint.
                    if (ControlActivity.finishedFirstAccidentalTouch != true) {
                        ControlActivity.finishedFirstAccidentalTouch = true
                        if (Build.VERSION.SDK_INT < 26) {
                            PrefsStore.put(
                                "PREF_KEY_FINISH_FIRST_ACCIDENTAL_TOUCH_NATIVE", true,
                                PrefsStore.getPreferences("ad_mediation_prefs")
                            )
                        } else {
                            val sharedPreferences: SharedPreferences = activity.applicationContext
                                .getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
                            sharedPreferences.edit()
                                .putBoolean("PREF_KEY_FINISH_FIRST_ACCIDENTAL_TOUCH_NATIVE", true).apply()
                        }
                        (activity.binding.swipeHintView as PagAnimationView).visibility = View.VISIBLE
                        (activity.binding.swipeHintView as PagAnimationView).setPath("assets://pag/control_swipe_click.pag")
                        (activity.binding.swipeHintView as PagAnimationView).setRepeatCount(0)
                        (activity.binding.swipeHintView as PagAnimationView).play()
                    }
                }
            }
            else -> {
                if (ControlActivity.finishedFirstAccidentalTouch != true) {
                    ControlActivity.finishedFirstAccidentalTouch = true
                    val activity = target as TeldeRioPreviewActivity
                    if (Build.VERSION.SDK_INT < 26) {
                        PrefsStore.put(
                            "PREF_KEY_FINISH_FIRST_ACCIDENTAL_TOUCH_NATIVE", true,
                            PrefsStore.getPreferences("ad_mediation_prefs")
                        )
                    } else {
                        val sharedPreferences: SharedPreferences = activity.applicationContext
                            .getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
                        sharedPreferences.edit().putBoolean("PREF_KEY_FINISH_FIRST_ACCIDENTAL_TOUCH_NATIVE", true)
                            .apply()
                    }
                    (activity.binding.swipeHintView as PagAnimationView).visibility = View.VISIBLE
                    (activity.binding.swipeHintView as PagAnimationView).setPath("assets://pag/control_swipe_click.pag")
                    (activity.binding.swipeHintView as PagAnimationView).setRepeatCount(0)
                    (activity.binding.swipeHintView as PagAnimationView).play()
                }
            }
        }
    }

    /**
     * Reports the result of processVisibilityTrackerShown on the target.
     */
    override fun c(): Boolean = (target as Ud.f_2).processCallback.processVisibilityTrackerShown()

    /**
     * If the video fails to load, the view falls back to showing an image and clears
     * isVideoLoading.
     */
    override fun d(task: MediaTask) {
        mc.a_2.d("MediaView video is not loaded")
        val mode = MediaType.Image
        val mediaView = target as NativeMediaView
        mediaView.showMedia(mode)
        mediaView.isVideoLoading = false
    }

    fun attach(dispatcher: V1.e_2) {}

    fun findCached(): R1.a_2? = null

    /**
     * The slider position is passed unchanged as the new stream volume.
     */
    override fun onVolumeChanged(position: Int) {
        val view = target as MusicDetailsControllerView
        val context = view.context
        SystemSettings.setStreamVolume(3, context, position)
        val callback: DetailsNavigationListener? = view.controllerCallback
        // The home controller refreshes only when a callback is set, and that callback must be a
        // CenterControllerView.
        if (callback != null) {
            ((callback as CenterControllerView).binding.homeControllerView as HomeCenterControllerView).refresh()
        }
    }

    /**
     * A null target gives null, and a target of another class throws.
     */
    fun getSourceData(): V1.c_2? = target as V1.c_2?

    override fun onCenterTextSet(message: String) {
        (target as CenterControllerView).showMessage(message)
    }

    /**
     * Sets k on the target before firing the impression through processCallback.
     */
    override fun j() {
        val nativeAd = target as Ud.f_2
        nativeAd.k = true
        nativeAd.processCallback.processVisibilityTrackerImpression()
    }

    fun getDefaultUuid(): UUID = J1.i_2.a

    /**
     * A null target gives a 1-by-1 SpanSize. Otherwise the lookup is called with the index, and a
     * result that is not a SpanSize throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun createSize(index: Int): SpanSize {
        val sizeLookup = target as Ef.a_2<Int, *>?
        return if (sizeLookup != null) sizeLookup.invoke(index) as SpanSize else SpanSize(1, 1)
    }

    override fun onAttached() {}

    fun getDefaultCount(): Int = 1

    @Suppress("UNCHECKED_CAST")
    fun incrementTableIds(tableIds: Set<Int>) {
        // An empty set returns without touching the flow, so no new array is published.
        if (tableIds.isEmpty()) {
            return
        }
        var flow: MutableStateFlow<IntArray>
        var current: IntArray
        var updated: IntArray
        // Retry until the counters are swapped without a concurrent change in between.
        do {
            flow = target as MutableStateFlow<IntArray>
            current = flow.value
            val size = current.size
            updated = IntArray(size)
            for (index in 0 until size) {
                // Only indexes inside the array are checked, so ids outside 0 until size never
                // change anything. For counters [0,0,0] and ids {0,2}, the new array is [1,0,1].
                updated[index] = if (tableIds.contains(index)) current[index] + 1 else current[index]
            }
        } while (!flow.compareAndSet(current, updated))
    }

    /**
     * The search runs only while the fragment is attached to an activity. The analytics event,
     * with the tag as its item, is logged either way.
     */
    override fun onHistoryItemClick(tag: String) {
        val fragment = (target as HotTagAdapter).listener.target as SearchFragment
        if (fragment.activity != null) {
            fragment.search(tag)
        }
        val bundle = Bundle()
        bundle.putString("item", tag)
        Analytics.logEvent(bundle, "A_SearchA_HotTag_onClick")
    }

    /**
     * The error is always logged. It reaches the dispatcher's handler only when that handler is
     * non-null.
     */
    fun onAudioSinkError(error: Exception) {
        M1.b_2.m("MediaCodecAudioRenderer", "Audio sink error", error)
        val eventDispatcher = (target as A_2).F0
        val handler = eventDispatcher.b as Handler?
        if (handler != null) {
            handler.post(U1.i_2(eventDispatcher, error, 4))
        }
    }

    /**
     * Reports the failure to the loader, then logs an event named adm_request_failed_ followed by
     * the tag. The debug line appears only when DebugFlags.enabled is set.
     */
    fun onLoadFailed() {
        val adLoader = target as AdLoader
        val tag = adLoader.getTag()
        if (DebugFlags.enabled) {
            Log.d(tag, "loadAsync onFail no ad loaded")
        }
        adLoader.notifyFailure("no ad loaded")
        val event = "adm_request_failed_" + adLoader.getTag()
        AdEventLogger.logEvent(adLoader.context, event)
    }

    /**
     * A null kind does nothing. kind is set before launch(), so the picker starts with the kind it
     * was given.
     */
    fun setCallback(callback: PickerKind?) {
        if (callback != null) {
            val picker = target as ResInstallHost
            picker.kind = callback
            picker.launch()
        }
    }

    override fun onClosed() {
        val currentType = type
    }

    fun detach(dispatcher: V1.e_2) {}

    fun isSupported(mimeType: String): Boolean = false

    /**
     * Type 10 opens the image picker only when the clicked upload item is a placeholder. Any other
     * type treats an empty CharSequence as an empty slot to fill, and a non-empty item as an image
     * to preview.
     */
    override fun onItemClicked(position: Int) {
        when (type) {
            10 -> {
                val activity = target as FeedbackSubmitActivity
                if ((activity.getUploadAdapter().items[position] as FeedbackUploadMode).isPlaceholder) {
                    FeedbackSubmitActivity.pickImage(activity, true)
                }
            }
            else -> {
                val activity = target as WidgetDiyActivity
                if ((activity.imageDragAdapter.items[position] as CharSequence).length == 0) {
                    // Picking is refused once the adapter holds more than 10 items.
                    if (activity.imageDragAdapter.items.size > 10) {
                        Toast.makeText(activity, 2132018077, Toast.LENGTH_SHORT).show()
                    } else {
                        val sizeType = activity.sizeType
                        // Derives the crop from sizeType. A value of 2 gives a 2:1 crop at most
                        // 800x400, a value of 3 gives a 1:1 crop at most 800x800, and any other
                        // value gives 1:1 at most 400x400.
                        val ratio = if (sizeType == 2) 2.0f else 1.0f
                        val height = if (sizeType == 3) 800 else 400
                        // The clicked slot is recorded before the picker starts.
                        activity.selectedPosition = position
                        val picker = ResInstallHost(activity, null)
                        picker.kind = PickerKind.GALLERY
                        // The cropped result is saved to the file created for
                        // activity.imageFileName, and its size is capped at 1 MiB.
                        picker.saveDir = FileUtils.createImageFile(activity, activity.imageFileName).absolutePath
                        picker.cropX = ratio
                        picker.cropY = 1.0f
                        picker.crop = true
                        picker.maxSizeBytes = 1024 * 1024L
                        picker.maxWidth = ratio.toInt() * height
                        picker.maxHeight = height
                        picker.launch()
                    }
                } else {
                    activity.previewImage(activity.imageDragAdapter.items[position] as String)
                }
            }
        }
    }

    /**
     * Both arguments passed to exitEditor are true.
     */
    override fun onCancel() {
        (target as IconPackDiyActivity).exitEditor(true, true)
    }
}

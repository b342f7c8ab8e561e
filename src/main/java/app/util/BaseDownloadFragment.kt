/*
 * Picks one of several small behaviours by the integer variant given to the constructor, so one
 * class can serve many callback and mapper interfaces. get returns a fixed message per variant,
 * and apply casts its argument to the type that variant expects and pulls out one value. Some
 * apply variants map a whole list through a new instance of this class with another variant and
 * wrap the result as unmodifiable. The attribution callback copies the network value into an
 * analytics user property. The companion functions decode image bytes and rethrow failures as
 * image exceptions.
 */
package app.util

import Cg.IntentParams
import Hc.ImageFormatException
import Hc.TrackEntry
import J1.BitmapFactoryException
import J1.FormatInfo
import Wc.ImageDecodeException
import W1.BitmapDecodeException
import W6.DialogButtonListener
import Z1.ChunkEvent
import Z1.ThemeCallbacks
import ad.BufferEvent
import ad.TrackSource
import ad.TrackedPeriod
import Uc.TrackHolder
import C2.Cue
import Fd.Segment
import f2.Renderer
import id.Loader
import i8.Callback
import i8.EventData
import M1.ValueListener
import Kc.Mapper
import s.EventListener
import We.SampleMetadata
import g7.MessageSupplier
import q8.PatternMatcher
import r8.Collections
import r8.Transforms
import com.applovin.impl.h5
import com.applovin.impl.k3_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.activity.StartActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.singular.sdk.SingularDeviceAttributionHandler
import android.content.Context
import android.graphics.Bitmap
import q5.ContextHolder
import java.io.IOException

/**
 * variant is fixed at construction and read by every method that branches, so the same instance
 * always takes the same branch.
 */
class BaseDownloadFragment(val variant: Int) : SampleMetadata, PatternMatcher, MessageSupplier,
  SingularDeviceAttributionHandler, Callback, ValueListener, Mapper, EventListener {
  /**
   * Variants 0 to 4 each have their own message, and any other value, including negatives, gets
   * the colour message; for example variant 3 returns the text about algorithms not all being
   * applied.
   */
  override fun get(): Any {
    when (variant) {
      0 -> {
        return "ResourceSource don't found. Set one of: html, xml"
      }
      1 -> {
        return "ResourceSource don't found. Set one of: base64, url, payload"
      }
      2 -> {
        return "BrokenCreativeDetector algorithms is empty"
      }
      3 -> {
        return "Not all BrokenCreativeDetector algorithms were applied, check if the algorithms are specified correctly"
      }
      4 -> {
        return "PlaceholderSource don't found. Set one of: name, color, gradient"
      }
      else -> {
        return "ColorSource don't found. Can't parse context color"
      }
    }
  }

  private fun skipEvent(event: EventData?, code: Int) {}

  override fun onEvent(event: EventData?, code: Int) {
    when (variant) {
      9 -> {
        val position: Int = ThemeActivity.selectedPosition
      }
    }
  }

  // Matches the frame ids "COMM" and "MLLT"; for version 2 only the first three characters count
  override fun evaluate(version: Int, c0: Int, c1: Int, c2: Int, c3: Int): Boolean {
    // For example evaluate(3, 67, 79, 77, 78) is false because c3 must be 77 unless version is 2,
    // while evaluate(2, 67, 79, 77, 78) is true.
    return (c0 == 67 && c1 == 79 && c2 == 77 && (c3 == 77 || version == 2))
    || (c0 == 77 && c1 == 76 && c2 == 76 && (c3 == 84 || version == 2))
  }

  /**
   * Each variant casts its argument to the one type it expects, so a wrong type throws
   * ClassCastException; variants not listed, such as 0 to 5, fall to the else branch and need an
   * h5.
   */
  override fun apply(any: Any?): Any? {
    when (variant) {
      6 -> {
        val holder = any as TrackHolder
        // prepare is called before trackGroups is read, so the groups are read from the holder
        // only after that call.
        holder.prepare()
        val trackGroups: TrackSource = holder.trackGroups
        // Each item goes through variant 23, which returns TrackEntry.name, so the result is a
        // read-only list of names.
        return Collections.unmodifiable(Transforms.transform(trackGroups.items, BaseDownloadFragment(23)))
      }
      12 -> return any as DialogButtonListener
      14 -> return (any as Renderer).source().javaClass.simpleName
      // Variant 17 maps each FormatInfo to its mimeType, giving a read-only list of mime types.
      15 -> return Collections.unmodifiable(Transforms.transform((any as ThemeCallbacks).getTrackGroups().items, BaseDownloadFragment(17)))
      17 -> return (any as FormatInfo).mimeType
      18 -> return (any as Cue).text
      19 -> return (any as Cue).image
      20 -> return (any as Loader).source().javaClass.simpleName
      21 -> {
        val trackGroups: TrackSource = (any as TrackedPeriod).getTrackGroups()
        return Collections.unmodifiable(Transforms.transform(trackGroups.items, BaseDownloadFragment(23)))
      }
      23 -> return (any as TrackEntry).name
      24 -> return (any as Segment).key
      25 -> return (any as Segment).value
      26 -> return k3_2.h(any as h5)
      27 -> return com.applovin.impl.sdk.ad.b_2.J(any as h5)
      28 -> return com.applovin.impl.sdk.ad.b_2.t(any as h5)
      else -> return com.applovin.impl.sdk.ad.b_2.z(any as h5)
    }
  }

  /**
   * Variant 16 expects a ChunkEvent and every other variant a BufferEvent, so a wrong type throws
   * ClassCastException.
   */
  override fun accept(any: Any?) {
    when (variant) {
      16  -> {
        (any as ChunkEvent).data.javaClass
      }
      else -> {
        (any as BufferEvent).data.javaClass
      }
    }
  }

  override fun onDeviceAttributionInfoReceived(data: Map<String, Any>) {
    val isColdStart = StartActivity.coldStart
    val source = data["network"]
    // Only a non-empty String sets the property; a missing, non-String or empty network value
    // leaves it unchanged.
    if (source is String && source.length > 0) {
      val contextHolder = ContextHolder.contextRef
      var context: Context? = contextHolder?.get() as Context?
      if (context == null) {
        context = ThemeApplication.instance!!
      }
      val analytics = FirebaseAnalytics.getInstance(context)
      analytics.setUserProperty("utm_source", source)
    }
  }

  companion object {
    @JvmStatic
    @Throws(BitmapDecodeException::class)
    fun decodeBitmap(inputLength: Int, data: ByteArray): Bitmap {
      try {
        return android.support.v4.media.session.b_2.n(inputLength, data)
      } catch (e: BitmapFactoryException) {
        throw BitmapDecodeException(
          "Could not decode image data with BitmapFactory. (data.length = " + data.size + ", input length = " + inputLength + ")",
          e
        )
      } catch (e: IOException) {
        throw BitmapDecodeException(e)
      }
    }

    @JvmStatic
    @Throws(ImageDecodeException::class)
    fun decodeBitmapChecked(inputLength: Int, data: ByteArray): Bitmap {
      try {
        return IntentParams.decodeBitmap(inputLength, data)
      } catch (e: ImageFormatException) {

        throw ImageDecodeException(
          "Could not decode image data with BitmapFactory. (data.length = " + data.size + ", input length = " + inputLength + ")",
          e
        )
      } catch (e: IOException) {
        throw ImageDecodeException(e)
      }
    }
  }
}

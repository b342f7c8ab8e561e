/*
 * Gathers static helpers for the theme app: resource loading (font weight, themed drawables,
 * native libraries), WebP header detection, lazily built caches (Room database, per-manufacturer
 * app package map, unlock mode, install time), coroutine and stream utilities, two composables
 * that drive the composer by hand, and JSON display and rule parsing. Most caches live in static
 * fields of ThemeApplication, AppDataBase or AppPackageMap and are filled on the first call, and
 * some of those calls take their context from ContextHolder or ThemeApplication.instance.
 * detectWebpType prepares a markable stream before getWebpFormat reads it, and loadDrawableSafely
 * goes through getThemedDrawable and getDrawableCompat until compatDrawableEnabled is cleared.
 */
package app.user

import B.T_2
import E.F_2
import M0.n_2
import N.o_2
import N.p_2
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.LifecycleOwner
import androidx.room.Room
import apps.AppType
import app.ads4.RemoteConfig as RemoteSettings
import apps.VendorAppPackageMap
import com.facebook.A_2
import com.facebook.AccessToken
import com.facebook.`GraphRequest$ParcelableResourceWithMimeType`
import com.facebook.internal.Q_2
import com.facebook.w_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.J_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.M_2
import config.AppConfig
import appcontext.ContextHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import packages.AppPackageMap
import rules.KeywordRule
import t0.O_2
import u0.q_2
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.Reader
import java.io.StringWriter
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

abstract class AppUtils {

    /**
     * Subclasses supply the value; nothing in the companion calls it.
     */
    abstract fun getTimestamp(): Long

    companion object {

        /**
         * Refreshed by loadNativeLibrary from ActivityThread.currentApplication through
         * reflection; if that lookup throws, the previous value stays, and it may still be null.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Starts true and is set to false by loadDrawableSafely on the first NoClassDefFoundError;
         * nothing here sets it back, so from then on loadDrawableSafely goes straight to the
         * framework loader. Volatile so other threads see the change.
         */
        @Volatile
        @JvmField
        var compatDrawableEnabled = true

        @JvmStatic
        fun applyFontWeightAdjustment(configuration: Configuration, typeface: Typeface?): Typeface? {
            // Returns null, meaning no adjustment, unless the API level is 31 or higher, the
            // configuration carries a real adjustment (neither Int.MAX_VALUE, the platform's
            // undefined marker, nor 0) and a typeface was given.
            if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE
                && configuration.fontWeightAdjustment != 0 && typeface != null
            ) {
                val weight = typeface.weight
                // The new weight is clamped to 1..1000: weight 400 with adjustment 300 gives 700,
                // while weight 800 with adjustment 300 gives 1100 and is clamped to 1000; the
                // italic style is kept.
                return Typeface.create(
                    typeface,
                    (configuration.fontWeightAdjustment + weight).coerceIn(1, 1000),
                    typeface.isItalic
                )
            }
            return null
        }

        @JvmStatic
        fun getThemedDrawable(
            context: Context, @DrawableRes resId: Int,
            t: Resources.Theme?
        ): Drawable? {
            // Wrap the context so the drawable is resolved with the given theme and its configuration.
            var context = context
            // With a null theme the caller's context passes through untouched.
            if (t != null) {
                val themedContext = o.d_2(context)
                themedContext.b = t
                themedContext.a(t.resources.configuration)
                context = themedContext
            }
            return getDrawableCompat(context, resId)
        }

        @JvmStatic
        fun getDrawableCompat(context: Context, @DrawableRes resId: Int): Drawable? {
            return ResourceManagerInternal.get().getDrawable(context, resId)
        }

        @JvmStatic
        fun loadDrawableSafely(
            sourceContext: Context,
            targetContext: Context,
            resId: Int,
            theme: Resources.Theme?
        ): Drawable? {
            // Tries the compat path first and ends with the framework loader; which failure occurs
            // decides whether the fallback runs, the compat path is turned off, or the error is
            // rethrown.
            try {
                if (compatDrawableEnabled) {
                    return getThemedDrawable(targetContext, resId, theme)
                }
            } catch (e: NoClassDefFoundError) {
                // A missing class is treated as permanent: the flag is cleared so later calls skip
                // the compat path, and this call continues to the framework loader below.
                compatDrawableEnabled = false
            } catch (e: IllegalStateException) {
                // When both contexts belong to the same package the exception is rethrown; only
                // for another package does it retry through ContextCompat, whose result is
                // returned even if null.
                if (sourceContext.packageName == targetContext.packageName) {
                    throw e
                }
                return androidx.core.content.ContextCompat.getDrawable(targetContext, resId)
            } catch (re: Resources.NotFoundException) {
                // fall through to the framework loader
            }

            // Reached when the compat path is off or threw NotFoundException or
            // NoClassDefFoundError; uses the given theme, or the target context's own theme when
            // none was passed.
            return targetContext.resources.getDrawable(resId, if (theme != null) theme else targetContext.theme)
        }

        @JvmStatic
        fun loadNativeLibrary(name: String?) {
            try {
                // Reflection on ActivityThread.currentApplication refreshes appContext on each
                // call; any failure is swallowed and the previous value kept.
                appContext = (Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null) as Application).applicationContext
            } catch (e: Exception) {
            }
            val context = appContext

            // Three attempts run in order and the first that succeeds returns; a null or empty
            // name skips all three, and a null context skips the second and third.
            if (!TextUtils.isEmpty(name)) {
                try {
                    System.loadLibrary(name)
                    return
                } catch (throwable: Throwable) {
                    Log.i("a", "loadLibrary " + name + " fail! Error: " + throwable.message)
                }
            }

            if (context != null) {
                if (!TextUtils.isEmpty(name)) {
                    try {
                        // Loads by absolute path under the app data directory: for name foo this
                        // is dataDir + /lib/libfoo.so.
                        System.load(
                            context.applicationInfo.dataDir + "/lib" + File.separator + "lib" + name + ".so"
                        )
                        return
                    } catch (throwable: Throwable) {
                        Log.i("a", "load  fail! Error: " + throwable.message)
                    }
                }
            }

            if (context != null) {
                if (!TextUtils.isEmpty(name)) {
                    try {
                        // The last attempt hands the load to the object from if_.c_2(4); anything
                        // it throws is swallowed, so the earlier log lines are the only trace when
                        // every attempt fails.
                        val installer = if_.c_2(4)
                        require(!name.isNullOrEmpty()) { "Given library is either null or empty" }
                        if_.c_2.r("Beginning load of %s...", name)
                        installer.y(context, name)
                    } catch (throwable: Throwable) {
                    }
                }
            }
        }

        @JvmStatic
        fun getInstallTime2(): Long {
            // Zero means not loaded yet: the value is read once from shared preferences and cached
            // in ThemeApplication.sessionStartTime. If the stored value is also zero, the error is
            // logged and a RuntimeException is passed to G8.d_2.a().b; because the cache stays
            // zero, the read and the report repeat on every later call.
            if (ThemeApplication.sessionStartTime == 0L) {
                // Prefers the context in ContextHolder's reference and otherwise uses
                // ThemeApplication.instance, which throws NullPointerException if both are absent.
                val context: Context = ContextHolder.contextRef?.get() ?: ThemeApplication.instance!!
                val prefs = context.applicationContext
                    .getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
                ThemeApplication.sessionStartTime = prefs.getLong("app_install_time", 0L)
                if (ThemeApplication.sessionStartTime == 0L) {
                    Log.e("ThemeApp", "getInstallTime() Cannot get install time")
                    G8.d_2.a().b(
                        RuntimeException(
                            "Cannot get install time"
                        )
                    )
                }
            }
            return ThemeApplication.sessionStartTime
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getWebpFormat(
            pullableInputStream: com.bumptech.glide.integration.webp.c_2
        ): com.bumptech.glide.integration.webp.e_2 {
            // Each 32-bit value is read as two 16-bit halves.
            val riff = ((pullableInputStream.a() shl 16) and 0xffff.inv()) or (pullableInputStream.a() and 0xffff)
            // Each 32-bit value is built from two a() reads: the first becomes the high half and
            // the second is masked into the low half, so reads of 0x1234 and 0x5678 give
            // 0x12345678. A first value other than the expected header constant is rejected at
            // once.
            if (riff != 1380533830) {
                return com.bumptech.glide.integration.webp.e_2.NONE_WEBP
            }

            pullableInputStream.f()

            val webp = ((pullableInputStream.a() shl 16) and 0xffff.inv()) or (pullableInputStream.a() and 0xffff)
            // The second constant must also match; a mismatch returns NONE_WEBP without reading
            // further.
            if (webp != 1464156752) {
                return com.bumptech.glide.integration.webp.e_2.NONE_WEBP
            }

            val vp8 = ((pullableInputStream.a() shl 16) and 0xffff.inv()) or (pullableInputStream.a() and 0xffff)
            // The third value selects one of three chunk kinds; any other value returns NONE_WEBP.
            if (vp8 == 1448097824) {
                return com.bumptech.glide.integration.webp.e_2.WEBP_SIMPLE
            }
            if (vp8 == 1448097868) {
                pullableInputStream.f()
                // For this kind a single e() read decides alpha: with bit 8 set the result is
                // WEBP_LOSSLESS_WITH_ALPHA.
                val flag = (pullableInputStream.e() and 8) != 0
                if (flag) {
                    return com.bumptech.glide.integration.webp.e_2.WEBP_LOSSLESS_WITH_ALPHA
                } else {
                    return com.bumptech.glide.integration.webp.e_2.WEBP_LOSSLESS
                }
            }
            if (vp8 == 1448097880) {
                pullableInputStream.f()
                val vp8x = pullableInputStream.e()
                // Bit 2 is tested before bit 0x10, so the animated flag wins over alpha: flags
                // 0x12 give WEBP_EXTENDED_ANIMATED, 0x10 gives WEBP_EXTENDED_WITH_ALPHA and 0
                // gives WEBP_EXTENDED.
                if ((vp8x and 2) != 0) {
                    return com.bumptech.glide.integration.webp.e_2.WEBP_EXTENDED_ANIMATED
                }
                if ((vp8x and 0x10) != 0) {
                    return com.bumptech.glide.integration.webp.e_2.WEBP_EXTENDED_WITH_ALPHA
                }
                return com.bumptech.glide.integration.webp.e_2.WEBP_EXTENDED
            }
            return com.bumptech.glide.integration.webp.e_2.NONE_WEBP
        }

        @JvmStatic
        @Throws(IOException::class)
        fun detectWebpType(
            sourceStream: InputStream?,
            arrayPool: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k?
        ): com.bumptech.glide.integration.webp.e_2 {
            // A null stream counts as not WebP rather than as an error.
            if (sourceStream == null) {
                return com.bumptech.glide.integration.webp.e_2.NONE_WEBP
            }

            // 判断 sourceStream 是否可以 reset, 如果不支持则copy一份到内存中
            val inputStream = if (sourceStream.markSupported()) {
                sourceStream
            } else {
                // Streams without mark support are replaced by the result of w4.z_2 with the array
                // pool, and that stream is what gets marked and reset below.
                w4.z_2(sourceStream, arrayPool)
            }

            // 设定最大重置点为 21 字节。WebP文件的文件头大小是 16 字节，然后再加上 5 字节最大补充内容大小达到 21 字节：
            // - 文件头：
            // - + 前4字节是 RIFF，表示文件类型
            // - + 第5-8字节是 4字节的文件大小，不包括 RIFF 和size本身
            // - + 最后4字节是 WEBP，再表示文件类型
            // - VP8
            // - + VP8 Simple: VP8\s
            // - + VP8 Lossless: VP8L＋1字节的 Flags
            // - + VP8 Extended: VP8X＋4字节的 Flags
            inputStream.mark(21)
            // The finally block resets inputStream even when getWebpFormat throws; when
            // sourceStream supports mark, the caller therefore gets it back at the marked
            // position.
            return try {
                // Reads start at the marked position, and the reads in getWebpFormat need to stay
                // within the 21-byte mark limit, because reset may fail beyond it.
                val pullableInputStream = com.bumptech.glide.integration.webp.d_2(inputStream, 0)
                getWebpFormat(pullableInputStream)
            } finally {
                // 重置到 mark 的点
                inputStream.reset()
            }
        }

        @JvmStatic
        fun isWebpFormat(type: com.bumptech.glide.integration.webp.e_2?): Boolean {
            // True for five of the recognised kinds; WEBP_EXTENDED_ANIMATED, NONE_WEBP and null
            // all give false.
            return type == com.bumptech.glide.integration.webp.e_2.WEBP_SIMPLE
                    || type == com.bumptech.glide.integration.webp.e_2.WEBP_LOSSLESS
                    || type == com.bumptech.glide.integration.webp.e_2.WEBP_LOSSLESS_WITH_ALPHA
                    || type == com.bumptech.glide.integration.webp.e_2.WEBP_EXTENDED
                    || type == com.bumptech.glide.integration.webp.e_2.WEBP_EXTENDED_WITH_ALPHA
        }

        @JvmStatic
        fun fetchAppInstanceId(context: Context) {
            // The instance id arrives asynchronously: the method returns at once, and the listener
            // later logs the id, or the task's exception as a warning, under the THEME tag.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val task = firebaseAnalytics.appInstanceId
            task.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d("THEME", task.result)
                } else {
                    Log.w("THEME", task.exception)
                }
            }
        }

        @JvmStatic
        fun getStackTraceString(throwable: Throwable): String {
            // The PrintWriter is flushed before the StringWriter is read, so all printed trace
            // text is in the result.
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            throwable.printStackTrace(printWriter)
            printWriter.flush()
            return writer.toString()
        }

        @JvmStatic
        fun updateEnabledState(enabled: Boolean) {
            // Only ever raises the flag: a current value of false becomes true, any other value is
            // left alone, and passing enabled = false changes nothing.
            if (enabled) {
                val state = ThemeApplication.enabledState
                if (state.value == false) {
                    state.value = true
                }
            }
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagedImageRequest(
            accessToken: AccessToken?,
            stagedResourceUri: Uri,
            callCallback: Q_2?
        ): w_2 {
            val path = stagedResourceUri.path
            var resourceRequest: w_2
            // A file Uri needs a non-null path and is opened read-only, which throws
            // FileNotFoundException when the file is absent; a content Uri is wrapped as it is.
            // Both build the same POST to me/staging_resources with the resource under the file
            // key.
            if ("file".equals(stagedResourceUri.scheme, ignoreCase = true) && path != null) {
                val descriptor: ParcelFileDescriptor = ParcelFileDescriptor.open(
                    File(path), ParcelFileDescriptor.MODE_READ_ONLY
                )
                val resourceWithMimeType =
                    `GraphRequest$ParcelableResourceWithMimeType`(descriptor)

                val params = Bundle(1)
                params.putParcelable("file", resourceWithMimeType)
                resourceRequest =
                    w_2(accessToken, "me/staging_resources", params, A_2.POST, callCallback)
            } else if ("content".equals(stagedResourceUri.scheme, ignoreCase = true)) {
                val resourceWithMimeType =
                    `GraphRequest$ParcelableResourceWithMimeType`(stagedResourceUri)

                val params = Bundle(1)
                params.putParcelable("file", resourceWithMimeType)
                resourceRequest =
                    w_2(accessToken, "me/staging_resources", params, A_2.POST, callCallback)
            } else {
                // Any other scheme, including a file Uri with a null path, ends here with
                // com.facebook.j_2.
                throw com.facebook.j_2(
                    "The image Uri must be either a file:// or content:// Uri"
                )
            }
            return resourceRequest
        }

        @JvmStatic
        fun readAll(reader: Reader): String {
            val writer = StringWriter()

            val buffer: CharArray = CharArray(DEFAULT_BUFFER_SIZE)
            var n: Int = 0
            // Loops until read returns -1; a read of 0 writes nothing and loops again. The reader
            // is not closed here, unlike in consumeLines.
            while ((reader.read(buffer).also { n = it }) >= 0) {
                writer.write(buffer, 0, n)
            }
            return writer.toString()
        }

        @JvmStatic
        fun consumeLines(reader: BufferedReader, action: (String) -> Unit) {
            // useLines closes the reader after the sequence is consumed, even if action throws.
            reader.useLines { lines -> lines.forEach(action) }
        }

        @JvmStatic
        fun wrapText(text: String): sf.d_2 {
            return sf.d_2(text)
        }

        @JvmStatic
        fun createLibraryVersionComponent(name: String?, version: String?): E8.c_2 {
            // Both component builders target n9.a_2's class and set builder.e to 1; this one
            // stores in builder.f an E8.a_2 around a fixed n9.a_2 made from name and version.
            val libraryVersion = n9.a_2(name, version)
            val builder = E8.c_2.b(n9.a_2::class.java)
            builder.e = 1
            builder.f = E8.a_2(libraryVersion)
            return builder.b()
        }

        @JvmStatic
        fun createContextVersionComponent(name: String?, extractor: n9.d_2?): E8.c_2 {
            // Unlike createLibraryVersionComponent, builder.a receives E8.l_2.c for Context, and
            // builder.f gets a da.p_2 built from 16, the name and the extractor.
            val builder = E8.c_2.b(n9.a_2::class.java)
            builder.e = 1
            builder.a(E8.l_2.c(Context::class.java))
            builder.f = da.p_2(16, name, extractor)
            return builder.b()
        }

        // Runs the block under the mutex unless the current coroutine already holds it.
        @JvmStatic
        suspend fun <T> runWithSafeContext(
            mutex: Mutex,
            block: suspend () -> T
        ): T {
            // The key is built from the mutex, so a nested call on the same mutex finds the holder
            // that the outer call added and runs block directly. A kotlinx Mutex is not reentrant,
            // so locking it again from there would suspend forever. Calls on a different mutex
            // still lock.
            val key = com.moloco.sdk.internal.utils.ContextKey(mutex)
            if (coroutineContext[key] != null) {
                return block()
            }
            // The holder element is added before locking, so the context that block runs in
            // already carries it when nested calls check.
            return withContext(com.moloco.sdk.internal.utils.CoroutineContextHolder(key)) {
                mutex.withLock { block() }
            }
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            // val1's bits fill the high 32 bits and val2's the low 32; the mask keeps a negative
            // val2 from sign-extending over val1. Example: 1f (0x3F800000) and -1f (0xBF800000)
            // pack to 0x3F800000BF800000.
            return val1.toBits().toLong() shl 32 or (val2.toBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        suspend fun awaitCloseProducer(channel: ProducerScope<*>, awaitClose: () -> Unit) {
            // The caller must run in the producer's own coroutine: its Job is compared by identity
            // with the scope, and any other context fails with IllegalStateException.
            check(coroutineContext[Job] === channel) {
                "awaitClose() can only be invoked from the producer context"
            }
            try {
                // Suspends until the channel closes; the finally block runs awaitClose whether the
                // channel closed or the waiting coroutine was cancelled. invokeOnClose accepts one
                // handler per channel, so a second registration throws.
                suspendCancellableCoroutine<Unit> { continuation ->
                    channel.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                awaitClose()
            }
        }

        @JvmStatic
        fun addSuppressedCompat(e: Throwable, addSuppressed: Throwable) {
            // A throwable is never added to itself, since addSuppressed rejects self-suppression
            // with IllegalArgumentException.
            if (e === addSuppressed) return
            val version = Nf.a_2.a
            // When Nf.a_2.a holds a value below 19, the function in Mf.a_2.a is invoked if
            // present, and nothing happens otherwise; a null value, or 19 and above, uses
            // addSuppressed directly.
            if (version != null && version < 19) {
                Mf.a_2.a?.invoke(e, addSuppressed)
            } else e.addSuppressed(addSuppressed)
        }

        @JvmStatic
        fun getDatabase(): AppDataBase {
            // Double-checked creation: the fast path returns the cached instance without locking,
            // and the second check under the class lock stops two threads from each building a
            // database.
            AppDataBase.instance?.let { return it }
            synchronized(AppDataBase::class.java) {
                val current = AppDataBase.instance
                if (current == null) {
                    // Same context lookup as getInstallTime2, with the same NullPointerException
                    // when neither source is available.
                    val context: Context = ContextHolder.contextRef?.get() ?: ThemeApplication.instance!!
                    val builder = Room.databaseBuilder(context, AppDataBase::class.java, "theme_app.db")
                    // Migrations 1 through 11 are registered in order; Room chains them to move an
                    // older schema up step by step.
                    builder.addMigrations(AppDataBase.MIGRATION_1)
                    builder.addMigrations(AppDataBase.MIGRATION_2)
                    builder.addMigrations(AppDataBase.MIGRATION_3)
                    builder.addMigrations(AppDataBase.MIGRATION_4)
                    builder.addMigrations(AppDataBase.MIGRATION_5)
                    builder.addMigrations(AppDataBase.MIGRATION_6)
                    builder.addMigrations(AppDataBase.MIGRATION_7)
                    builder.addMigrations(AppDataBase.MIGRATION_8)
                    builder.addMigrations(AppDataBase.MIGRATION_9)
                    builder.addMigrations(AppDataBase.MIGRATION_10)
                    builder.addMigrations(AppDataBase.MIGRATION_11)
                    // A schema jump with no registered path falls back to destructive migration,
                    // which wipes the data; multi-instance invalidation lets other processes that
                    // open the same file see table changes.
                    builder.fallbackToDestructiveMigration()
                    builder.enableMultiInstanceInvalidation()
                    val database = builder.build()
                    AppDataBase.instance = database
                    return database
                }
                return current
            }
        }

        @JvmStatic
        fun getAppPackageByIndex(index: Int, context: Context): String? {
            val appPackMap = getAppPackageMap(context)
            // Out-of-range indexes give null, as does a type with no entry: with three types, both
            // index 3 and index -1 return null.
            return if (index < 0 || index >= appPackMap.appTypes.size) {
                null
            } else appPackMap.appEntries[appPackMap.appTypes[index]]?.pkgName
        }

        @JvmStatic
        fun getAppPackageMap(context: Context): AppPackageMap {
            // Built once per process and cached in AppPackageMap.instance, so later calls ignore
            // the context they pass. Build.MANUFACTURER is matched case-insensitively by
            // substring, and the first matching branch wins.
            if (AppPackageMap.instance == null) {
                val manufacturer = Build.MANUFACTURER
                val appPackageMap: AppPackageMap
                if (manufacturer.contains("samsung", ignoreCase = true)) {
                    // Each vendor branch starts from a VendorAppPackageMap and overrides the
                    // package of the app types it lists; a type with no entry is skipped by the
                    // safe call, and unlisted types keep what VendorAppPackageMap set.
                    appPackageMap = VendorAppPackageMap(context)
                    val entries = appPackageMap.appEntries
                    entries[AppType.PHOTOS]?.pkgName = "com.sec.android.gallery3d"
                    entries[AppType.CALCULATOR]?.pkgName = "com.sec.android.app.popupcalculator"
                    entries[AppType.CAMERA]?.pkgName = "com.sec.android.app.camera"
                    entries[AppType.CLOCK]?.pkgName = "com.sec.android.app.clockpackage"
                    entries[AppType.CONTACTS]?.pkgName = "com.samsung.android.app.contacts"
                    entries[AppType.FILES]?.pkgName = "com.sec.android.app.myfiles"
                    entries[AppType.WALLET]?.pkgName = "com.samsung.android.spay"
                    entries[AppType.WEATHER]?.pkgName = "com.sec.android.daemonapp"
                    entries[AppType.PHONE]?.pkgName = "com.samsung.android.dialer"
                    entries[AppType.MESSAGES]?.pkgName = "com.samsung.android.messaging"
                    entries[AppType.CALENDAR]?.pkgName = "com.samsung.android.calendar"
                } else if (manufacturer.contains("motorola", ignoreCase = true)) {
                    appPackageMap = VendorAppPackageMap(context)
                    val entries = appPackageMap.appEntries
                    entries[AppType.CLOCK]?.pkgName = "com.google.android.deskclock"
                    entries[AppType.PHONE]?.pkgName = "com.google.android.dialer"
                    entries[AppType.MUSIC]?.pkgName = "com.google.android.music"
                    entries[AppType.CAMERA]?.pkgName = "com.motorola.camera2"
                    entries[AppType.CLOCK]?.pkgName = "com.coloros.alarmclock"
                    entries[AppType.CALENDAR]?.pkgName = "com.google.android.calendar"
                    entries[AppType.CALCULATOR]?.pkgName = "com.google.android.calculator"
                    entries[AppType.MESSAGES]?.pkgName = "com.google.android.apps.messaging"
                    entries[AppType.CONTACTS]?.pkgName = "com.google.android.contacts"
                } else if (manufacturer.contains("oppo", ignoreCase = true)) {
                    appPackageMap = VendorAppPackageMap(context)
                    val entries = appPackageMap.appEntries
                    entries[AppType.CONTACTS]?.pkgName = "com.android.contacts"
                    entries[AppType.PHOTOS]?.pkgName = "com.coloros.gallery3d"
                    entries[AppType.MESSAGES]?.pkgName = "com.android.mms"
                    entries[AppType.CAMERA]?.pkgName = "com.oppo.camera"
                    entries[AppType.SAFARI]?.pkgName = "com.coloros.browser"
                    entries[AppType.CLOCK]?.pkgName = "com.coloros.alarmclock"
                    entries[AppType.CALENDAR]?.pkgName = "com.android.calendar"
                    entries[AppType.NOTES]?.pkgName = "com.coloros.note"
                    entries[AppType.CALCULATOR]?.pkgName = "com.coloros.calculator"
                    entries[AppType.FILES]?.pkgName = "com.coloros.filemanager"
                    entries[AppType.MUSIC]?.pkgName = "com.oppo.music"
                    entries[AppType.WEATHER]?.pkgName = "com.coloros.weather2"
                } else if (manufacturer.contains("vivo", ignoreCase = true)) {
                    appPackageMap = VendorAppPackageMap(context)
                    val entries = appPackageMap.appEntries
                    entries[AppType.SAFARI]?.pkgName = "com.vivo.browser"
                    entries[AppType.PHONE]?.pkgName = "com.android.dialer"
                    entries[AppType.MUSIC]?.pkgName = "com.android.bbkmusic"
                    entries[AppType.CLOCK]?.pkgName = "com.android.BBKClock"
                    entries[AppType.FILES]?.pkgName = "com.android.filemanager"
                    entries[AppType.CALENDAR]?.pkgName = "com.bbk.calendar"
                    entries[AppType.CONTACTS]?.pkgName = "com.android.contacts"
                    entries[AppType.WEATHER]?.pkgName = "com.vivo.weather"
                    entries[AppType.PHOTOS]?.pkgName = "com.vivo.gallery"
                    entries[AppType.MESSAGES]?.pkgName = "com.android.mms"
                    entries[AppType.CALCULATOR]?.pkgName = "com.android.bbkcalculator"
                    entries[AppType.CAMERA]?.pkgName = "com.android.camera"
                } else if (manufacturer.contains("xiaomi", ignoreCase = true)) {
                    appPackageMap = VendorAppPackageMap(context)
                    val entries = appPackageMap.appEntries
                    entries[AppType.CLOCK]?.pkgName = "com.android.deskclock"
                    entries[AppType.WEATHER]?.pkgName = "com.miui.weather2"
                    entries[AppType.MUSIC]?.pkgName = "com.miui.player"
                    entries[AppType.MESSAGES]?.pkgName = "com.android.mms"
                    entries[AppType.NOTES]?.pkgName = "com.miui.notes"
                    entries[AppType.CONTACTS]?.pkgName = "com.android.providers.contacts"
                    entries[AppType.FILES]?.pkgName = "com.mi.android.globalFileexplorer"
                    entries[AppType.PHONE]?.pkgName = "com.android.incallui"
                    entries[AppType.PHOTOS]?.pkgName = "com.miui.gallery"
                    entries[AppType.CALCULATOR]?.pkgName = "com.miui.calculator"
                } else {
                    // Any other manufacturer gets a plain AppPackageMap with no overrides.
                    appPackageMap = AppPackageMap(context)
                }
                AppPackageMap.instance = appPackageMap
            }
            return AppPackageMap.instance ?: AppPackageMap(context)
        }

        @JvmStatic
        fun getUnlockMode(): UnlockMode {
            // Decided once and cached in ThemeApplication.unlockMode, so a later change to the
            // remote flag has no effect while the cache is set.
            var unlockMode = ThemeApplication.unlockMode
            if (unlockMode == null) {
                AppConfig.getInstance()
                // The android_watermark_unlock flag, default false, selects COIN_WATERMARK when
                // true and COIN otherwise.
                unlockMode = if (RemoteSettings.getInstance().getBoolean("android_watermark_unlock", false)) {
                    UnlockMode.COIN_WATERMARK
                } else {
                    UnlockMode.COIN
                }
                ThemeApplication.unlockMode = unlockMode
            }
            return unlockMode
        }

        // Hosts a view created by the factory inside the composition, driving the composer directly.
        @JvmStatic
        fun ComposeFactoryLayout(
            factory: (Context) -> View,
            modifier: Z.k?,
            first: ((View) -> Unit)?,
            composer: o_2,
            changed: Int,
            defaults: Int
        ) {
            // Bits of changed are checked per parameter: when the factory's two bits are clear,
            // composer.e(factory) decides whether 4 or 2 is added; a defaulted modifier (bit 2 of
            // defaults) forces 0x30, otherwise composer.e(modifier) adds 32 or 16.
            composer.L(-1783766393)
            var dirty = if ((changed and 0xe) == 0) {
                changed or (if (composer.e(factory)) 4 else 2)
            } else {
                changed
            }
            val modifierDefaulted = defaults and 2
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.e(modifier)) 32 else 16)
            }
            val currentUpdate: ((View) -> Unit)?
            if (((dirty or 0x180) and 0x2db) == 146 && composer.w()) {
                composer.G()
                currentUpdate = first
            } else {
                // Defaults are resolved only on this path: a defaulted modifier becomes Z.i_2.a,
                // and a null update lambda becomes n_2.e.
                val emptyModifier = Z.i_2.a
                if (modifierDefaulted != 0) {
                    currentModifier = emptyModifier
                }
                val noOpUpdate = first ?: n_2.e
                val context = composer.i(LocalContext) as Context
                // The three slots below follow one pattern: the slot is read with composer.D(),
                // and only when it holds the sentinel N.k.a is a new object made and written with
                // composer.U(); each read sits between K(-492369756) and p(false).
                composer.K(-492369756)
                var connectionSlot = composer.D()
                val emptySlot = N.k.a
                if (connectionSlot === emptySlot) {
                    connectionSlot = M0.o_2()
                    composer.U(connectionSlot)
                }
                composer.p(false)
                val connection = connectionSlot as M0.o_2
                composer.K(-492369756)
                var dispatcherSlot = composer.D()
                if (dispatcherSlot === emptySlot) {
                    dispatcherSlot = o0.c_2()
                    composer.U(dispatcherSlot)
                }
                composer.p(false)
                val dispatcher = dispatcherSlot as o0.c_2
                // The layout modifier is the caller's modifier followed by one built from the
                // dispatcher and connection held in the slots above, then passed through a.a_2.L
                // and b_2.I with the composer.
                val materializedModifier = android.support.v4.media.session.b_2.I(
                    composer,
                    a.a_2.L(
                        currentModifier!!.e(
                            android.support.v4.media.session.b_2.k(
                                emptyModifier, q_2.h, T_2(2, dispatcher, connection)
                            )
                        ),
                        true,
                        n_2.d
                    )
                )
                val density = composer.i(u0.Q_2.e) as L0.b_2
                val layoutDirection = composer.i(u0.Q_2.k) as L0.i_2
                val compositionContext = p_2.F(composer)
                // The saveable registry may be null; the state key comes from composer.P and is
                // shared by the holder factory and the registration at the end.
                val saveableRegistry = composer.i(W.f_2.a) as W.c_2?
                val stateKey = composer.P.toString()
                composer.K(-492369756)
                var holderRefSlot = composer.D()
                if (holderRefSlot === emptySlot) {
                    holderRefSlot = O_2()
                    composer.U(holderRefSlot)
                }
                composer.p(false)
                val holderRef = holderRefSlot as O_2
                val lifecycleOwner = composer.i(LocalLifecycleOwner) as LifecycleOwner
                val savedStateOwner = composer.i(LocalSavedStateRegistryOwner) as h3.h_2
                // holderRef is shared by this factory, the six property writes below and the
                // registry registration, so all of them work on the same slot object.
                val holderFactory = M0.j_2(
                    context, compositionContext, dispatcher, factory, saveableRegistry, stateKey, holderRef
                )
                composer.K(1886828752)
                // composer.a must be a t0.T_2; otherwise p_2.A() runs and a NullPointerException
                // is thrown.
                if (composer.a !is t0.T_2) {
                    p_2.A()
                    throw NullPointerException()
                }
                composer.H(125, null, 1, null)
                composer.q = true
                // composer.O_3 selects between handing composer.k an A0.q_2 that wraps the holder
                // factory and calling composer.X().
                if (composer.O_3) {
                    composer.k(A0.q_2(holderFactory, 17))
                } else {
                    composer.X()
                }
                // The six writes pair indexes 0 to 5 of M0.k with the modifier, density, lifecycle
                // owner, saved-state owner, update lambda and layout direction; an index and its
                // value must move together.
                p_2.K(composer, M0.k(holderRef, 0), materializedModifier)
                p_2.K(composer, M0.k(holderRef, 1), density)
                p_2.K(composer, M0.k(holderRef, 2), lifecycleOwner)
                p_2.K(composer, M0.k(holderRef, 3), savedStateOwner)
                p_2.K(composer, M0.k(holderRef, 4), noOpUpdate)
                p_2.K(composer, M0.k(holderRef, 5), layoutDirection)
                composer.p(true)
                composer.p(false)
                // With a registry present, p_2.c is called with the registry, the key and an F_2
                // built over the same holderRef.
                if (saveableRegistry != null) {
                    p_2.c(saveableRegistry, stateKey, F_2(saveableRegistry, stateKey, holderRef, 4), composer)
                }
                currentUpdate = noOpUpdate
            }
            // When composer.r() returns a scope, it receives an M0.m_2 holding factory,
            // currentModifier after any default, currentUpdate, and the unmodified changed and
            // defaults.
            val scope = composer.r()
            if (scope != null) {
                scope.d = M0.m_2(factory, currentModifier, currentUpdate, changed, defaults)
            }
        }

        @JvmStatic
        fun isValidSize(v: Long): Boolean {
            // A value is valid only when both floats read from it with d0.b_2.b and d0.b_2.c are
            // finite; infinity or NaN in either gives false.
            val width: Float = d0.b_2.b(v)
            if (width.isInfinite() || width.isNaN()) {
                return false
            }
            val height: Float = d0.b_2.c(v)
            return !(height.isInfinite() || height.isNaN())
        }

        // Button surface whose content is drawn by a composable lambda; the composer is driven directly.
        @JvmStatic
        fun TextButtonComposable(
            text: String,
            color: h0.c_2?,
            verticalAlignment: String?,
            cornerRadius: Long,
            backgroundShape: e0.F_2,
            cornerRadius2: Long,
            height: Long,
            textSize: Long,
            inProgress: Boolean,
            buttonVisibility: Boolean,
            padding: Long,
            onClick: () -> Unit,
            composer: o_2,
            changed: Int
        ) {
            // Each parameter claims two bits of dirty, set to the higher bit when composer.e, d or
            // f returns true and to the lower one otherwise, unless changed already fills that
            // pair; for cornerRadius these are 2048 and 1024.
            composer.L(-2051575724)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.e(text)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.e(color)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.e(verticalAlignment)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.d(cornerRadius)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.e(backgroundShape)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.d(cornerRadius2)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.d(height)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.d(textSize)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.f(inProgress)) 67108864 else 33554432)
            }
            val dirtyFlags = if ((0x30000000 and changed) == 0) {
                dirty or (if (composer.f(buttonVisibility)) 536870912 else 268435456)
            } else {
                dirty
            }
            // padding and onClick go into extraFlags instead; the padding test gives 2 when
            // composer.d(padding) is false and 4 when true, and onClick gives 32 or 16.
            val extraFlags = (if (!composer.d(padding)) 2 else 4) or (if (composer.e(onClick)) 32 else 16)
            // composer.G() alone runs only when composer.w() is true, dirtyFlags masked with
            // 0x12492493 equals 306783378, and extraFlags masked with 0x13 equals 18, which
            // requires composer.d(padding) and composer.e(onClick) both to be false.
            if ((dirtyFlags and 0x12492493) == 306783378 && (extraFlags and 0x13) == 18 && composer.w()) {
                composer.G()
            } else {
                composer.I()
                // If bit 1 of changed is set and composer.v() is false, composer.G() is called
                // before composer.q(), and the body below still runs.
                if ((changed and 1) != 0 && !composer.v()) {
                    composer.G()
                }
                composer.q()
                // The button height is the larger of the values derived from height and
                // cornerRadius: if height maps to 40 and cornerRadius to 48, 48 is used.
                val heightDp = L0.d_2(L0.f_2.a(height))
                val radiusDp = L0.d_2(L0.f_2.a(cornerRadius))
                val buttonHeight = if (heightDp.compareTo(radiusDp) < 0) radiusDp else heightDp
                val content = V.i_2.b(
                    composer, -1541935208,
                    M_2(
                        buttonHeight.a, verticalAlignment, onClick, inProgress, buttonVisibility,
                        text, textSize, padding, cornerRadius, color
                    )
                )
                // Shifting by 9 moves backgroundShape's pair (8192/16384) to 16/32 inside mask
                // 0x70 and cornerRadius2's pair (65536/131072) to 128/256 inside mask 0x380,
                // lining them up with the second and third arguments of h4.a_2.F; 0x180000 is
                // added as a fixed flag.
                val shifted = dirtyFlags shr 9
                h4.a_2.F(
                    null, backgroundShape, cornerRadius2, 0L, null, 0F, content, composer,
                    (shifted and 0x70) or 0x180000 or (shifted and 0x380)
                )
            }
            val scope = composer.r()
            if (scope != null) {
                // As in ComposeFactoryLayout, the scope from composer.r() gets a J_2 built from
                // all arguments and the incoming changed.
                scope.d = J_2(
                    text, color, verticalAlignment, cornerRadius, backgroundShape, cornerRadius2,
                    height, textSize, inProgress, buttonVisibility, padding, onClick, changed
                )
            }
        }

        @JvmStatic
        fun formatJsonHighlighted(jsonString: String?): SpannableStringBuilder {
            // Null, empty or whitespace-only input gives an empty builder.
            if (jsonString.isNullOrBlank()) return SpannableStringBuilder("")

            val prettyPrintedJson = try {
                // Try to format JSON if it's valid
                val trimmed = jsonString.trim()
                when {
                    // Only text that starts with { or [ after trimming is re-indented with four
                    // spaces; other text, or text that fails to parse, is kept exactly as passed,
                    // surrounding whitespace included.
                    trimmed.startsWith("{") -> JSONObject(trimmed).toString(4)
                    trimmed.startsWith("[") -> JSONArray(trimmed).toString(4)
                    else -> jsonString
                }
            } catch (e: JSONException) {
                // If JSON formatting fails, return the original text
                jsonString
            }

            // Create a SpannableStringBuilder for syntax highlighting
            val spannable = SpannableStringBuilder(prettyPrintedJson)

            // Define colors for syntax highlighting
            val keyColor = Color.parseColor("#2A7AE2") // Blue for keys
            val stringColor = Color.parseColor("#D17F00") // Orange for string values
            val numberColor = Color.parseColor("#009688") // Teal for numbers
            val specialValueColor = Color.parseColor("#9C27B0") // Purple for arrays

            // Simple regex patterns for highlighting
            val patterns = listOf(
                // Keys
                Pair(
                    "\"(.*?)\"(?=\\s*:)", keyColor
                ),
                // String values
                Pair(":\\s*\"(.*?)\"", stringColor),
                // Numbers
                Pair(":\\s*\\d+(\\.\\d+)?", numberColor),
                // Arrays
                Pair(
                    ":\\s*\\[(.*?)\\]"
                    , specialValueColor)
            )

            // Apply syntax highlighting
            for ((regex, colorId) in patterns) {
                // Each pattern scans the whole text: the key pattern uses a lookahead, so the
                // colon stays uncoloured, while the value patterns include the colon and spaces in
                // their match; with DOT_MATCHES_ALL the lazy array pattern can span lines and ends
                // at the first closing bracket.
                val matches = Regex(regex, RegexOption.DOT_MATCHES_ALL).findAll(prettyPrintedJson)

                for (match in matches) {
                    // Indices come from prettyPrintedJson, the text the builder was made from, so
                    // ranges map directly to spans; IntRange.last is inclusive and setSpan's end
                    // is exclusive, hence the +1. Spans from later patterns are added over earlier
                    // ones, so a region can carry more than one colour.
                    spannable.setSpan(
                        ForegroundColorSpan(colorId),
                        match.range.first,
                        match.range.last + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return spannable
        }

        @JvmStatic
        fun initRules(rulesJson: JSONObject?) {
            // A null rulesJson throws NullPointerException at once. Non-object values, and objects
            // whose k field is missing or empty, are skipped; optString yields an empty string for
            // a missing v, so such a rule gets an empty colour.
            val keys = rulesJson!!.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val rule = rulesJson.optJSONObject(key) ?: continue
                val keywordsStr = rule.optString("k")
                val color = rule.optString("v")
                if (keywordsStr.isEmpty()) continue

                // Keywords are split on commas only, with spaces kept: k = "a, b" under key x adds
                // a rule for x with keywords "a" and " b" to KeywordRule.getRuleSet().
                KeywordRule.getRuleSet().add(KeywordRule(key, keywordsStr.split(","), color))
            }
        }
    }
}

/*
 * Collects unrelated helpers in the companion object, plus one abstract metadata decoder whose
 * `decode` checks the buffer and then hands off to a subclass. The database helpers form a chain:
 * `runInTransaction` calls `runInTransactionSuspend`, which picks its coroutine context through
 * `getTransactionContext`. `getFilePathFromUri` tries `queryDataPath` for each known provider and,
 * if no path comes back, copies the content into the cache directory, using `closeQuietly` for
 * cleanup. `getColumnName` and `getTableName` both fall back to `toSnakeCase`. Shared state is
 * held outside this class: `ConcurrentCache.instance`, `PrivacySheetDialog.currentRef`, and the
 * caller's `RefHolder`.
 */
package utils

import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.media.Image
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.media3.common.Metadata
import annotations.Column
import annotations.Table
import asserts.Checks
import cache.ConcurrentCache
import capture.PassiveDetection
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetPinnedReceiver
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.L0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.A_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.B_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.C_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.r_2
import database.Database
import androidx.sqlite.db.SupportSQLiteQuery
import database.TransactionMarker
import decoding.MetadataBuffer
import defaults.LoaderDefaults
import extractor.ExtractorSource
import files.FileHelper
import framework.DatabaseWrapper
import geometry.CornerRadii
import geometry.RoundedRect
import holders.RefHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import links.ExternalLinkHandler
import loader.ComponentSet
import loader.DefaultInitializer
import loader.LazyInitializer
import loader.Loader
import logging.Logs
import mediautil.ByteReader
import mediautil.Logger
import options.LoaderOptions
import org.json.JSONException
import org.json.JSONObject
import parsing.MalformedDataException
import privacy.PrivacySheetDialog
import results.ResultFailure
import scope.DatabaseScope
import app.ui.PrivacySheetParams
import androidx.sqlite.SQLiteConnection
import tracking.AdTrackingInfo
import validation.InvalidDataException
import wav.WavChunk
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.net.URI
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.security.MessageDigest
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.sign

/**
 * Subclasses implement only `decodeData`; `decode` is the entry point and enforces the buffer
 * layout before delegating.
 */
abstract class AppUtils {

    /**
     * `buffer.data` must be non-null, or `!!` throws. `checkArgument` also needs the buffer to be
     * at position 0 and backed by an array that starts at offset 0, so `decodeData` can index the
     * backing array directly from the start.
     */
    open fun decode(buffer: MetadataBuffer): Metadata? {
        val data = buffer.data!!
        Checks.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return decodeData(buffer, data)
    }

    abstract fun decodeData(buffer: MetadataBuffer, data: ByteBuffer): Metadata?

    companion object {

        // Held weakly, so its target can be garbage-collected at any time, and `get()` on it may
        // return null.
        @JvmField
        var cachedRef: WeakReference<*>? = null

        @JvmStatic
        fun Charset.getCharsetName(): String = name()

        // Compares the low words for zero first, then the high words as floats.
        @JvmStatic
        fun compareFloatPairs(pair1: Long, pair2: Long): Int {
            val bottomFloatPair1 = (pair1 and 0xFFFFFFFFL).toInt()
            val bottomFloatPair2 = (pair2 and 0xFFFFFFFFL).toInt()
            val bottomFloatPair1IsNaN = bottomFloatPair1 != 0
            val bottomFloatPair2IsNaN = bottomFloatPair2 != 0
            // The low words are reduced to a zero/non-zero flag only. For example, if pair1 has
            // low word 0 and pair2 has low word 5, the flags differ, pair1's flag is false, and
            // the result is +1. A non-zero low word therefore always sorts first.
            if (bottomFloatPair1IsNaN != bottomFloatPair2IsNaN) return if (bottomFloatPair1IsNaN) {
                -1
            } else {
                +1
            }
            val topFloatPair1 = Float.fromBits((pair1 ushr 32).toInt())
            val topFloatPair2 = Float.fromBits((pair2 ushr 32).toInt())
            // This is reached only when both low words are zero or both are non-zero. High floats
            // 1.5 and 2.0 give sign(-0.5) = -1.0, which becomes -1. A NaN difference gives sign
            // NaN, and `toInt()` turns NaN into 0, so such pairs compare as equal.
            return sign(topFloatPair1 - topFloatPair2).toInt()
        }

        @JvmStatic
        fun getAppLabel(context: Context, pkgName: String): String? {
            // An empty package name returns null before the cache or the PackageManager is
            // touched.
            if (pkgName.isEmpty()) return null

            try {
                // The process-wide cache is created on the first call and published through
                // `ConcurrentCache.instance`, so later calls reuse it.
                var cache = ConcurrentCache.instance
                if (cache == null) {
                    cache = ConcurrentCache(2)
                    ConcurrentCache.instance = cache
                }
                val cachedApp = cache.find(pkgName)

                // An empty cached label counts as a miss, so the PackageManager lookup runs again.
                if (cachedApp != null && cachedApp.label.isNotEmpty()) {
                    return cachedApp.label
                }

                val pm = context.packageManager
                val appInfo = pm.getApplicationInfo(pkgName, 0)
                val label = appInfo.loadLabel(pm).toString()
                // The label is stored only into an entry that already exists. When `find` returned
                // null, nothing is added to the cache and the label is just returned.
                cachedApp?.label = label
                return label

            } catch (e: Throwable) {
                // Any Throwable is logged and turned into a null result. This includes the
                // PackageManager's NameNotFoundException for a package that is not installed.
                e.printStackTrace()
            }
            return null
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getJsonString(key: String, json: JSONObject): String? {
            // A missing key gives null instead of the JSONException that `getString` would throw.
            return if (json.has(key)) json.getString(key) else null
        }

        @JvmStatic
        fun runInTransaction(db: Database, block: (SQLiteConnection) -> Any?): Any? {
            // The blocking entry point must not run on the main thread or inside a suspending
            // transaction. It runs the suspend variant as a writable transaction (`isReadOnly =
            // false`, `inTransaction = true`) through `com.bumptech.glide.c_2.a0` and returns that
            // call's result.
            db.assertNotMainThread()
            db.assertNotSuspendingTransaction()
            return com.bumptech.glide.c_2.a0 {
                runInTransactionSuspend(block, db, isReadOnly = false, inTransaction = true)
            }
        }

        @JvmStatic
        suspend fun runInTransactionSuspend(
            block: (SQLiteConnection) -> Any?,
            db: Database,
            isReadOnly: Boolean,
            inTransaction: Boolean
        ): Any? {
            // Fast path: when all three conditions hold, the block runs on a connection in the
            // caller's current coroutine context, without a context switch.
            if (db.isCoroutineBased() && db.isDriverOpen() && db.supportsUseConnection()) {
                return db.useConnection(isReadOnly) { connection -> block(connection) }
            }
            // Otherwise the call moves to the context chosen by `getTransactionContext`, so the
            // connection is used on the database's own dispatcher.
            val context = db.getTransactionContext(inTransaction)
            return withContext(context) {
                db.useConnection(isReadOnly) { connection -> block(connection) }
            }
        }

        @JvmStatic
        suspend fun Database.getTransactionContext(inheritTransactionContext: Boolean): CoroutineContext {
            // There are three coroutine-based cases. A `TransactionMarker` already in the caller's
            // context is joined onto the database scope, so nested calls stay in the same
            // transaction. With no marker, `inheritTransactionContext` picks the transaction
            // context. Otherwise the plain scope context is used. A database that is not
            // coroutine-based always uses its query scope's context.
            return if (isCoroutineBased()) {
                val transactionElement = coroutineContext[TransactionMarker.KEY]
                if (transactionElement != null) {
                    coroutineScope.context + transactionElement.context
                } else if (inheritTransactionContext) {
                    transactionContext
                } else {
                    coroutineScope.context
                }
            } else {
                (getQueryScope() as DatabaseScope).context
            }
        }

        @JvmStatic
        fun queryCursor(db: Database, query: SupportSQLiteQuery): Cursor {
            // These are the same thread checks as `runInTransaction`. The query runs on the
            // writable database, and the returned Cursor belongs to the caller, who must close it.
            db.assertNotMainThread()
            db.assertNotSuspendingTransaction()
            return db.getOpenHelper().writableDatabase.query(query)
        }

        @JvmStatic
        fun createVastAdRenderer(
            ad: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2,
            externalLinkHandler: ExternalLinkHandler,
            context: Context,
            customUserEventBuilderService: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2,
            showCloseButton: Boolean,
            showSkipButton: Boolean?,
            linearDelay: Int,
            companionDelay: Int,
            decorativeDelay: Int,
            hasMediaControls: Boolean,
            displayPrivacyIcon: Boolean,
            inlineInstallHandler: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.j_2?,
        ): r_2 {

            // The linear creative is always built. The companion and decorative creatives are
            // built only when `ad.b` and `ad.e` are non-null. All renderers share the same
            // context, event builder service, link handler and inline install handler.
            val linear = ad.a
            val linearRenderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2(
                linear,
                showCloseButton,
                showSkipButton,
                linearDelay,
                hasMediaControls,
                displayPrivacyIcon,
                context,
                customUserEventBuilderService,
                externalLinkHandler,
                inlineInstallHandler
            )
            val linearCreative = C_2(linearRenderer)

            // companion
            var companionCreative: A_2? = null
            ad.b?.let {
                // A negative delay is clamped to 0, so -5 becomes 0 and 3000 stays 3000.
                // `linearDelay` is passed through without this clamp.
                val delayRenderMillis =
                    if (companionDelay < 0) 0 else companionDelay
                val companionRenderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i_2(
                    it,
                    delayRenderMillis,
                    context,
                    customUserEventBuilderService,
                    externalLinkHandler,
                    showCloseButton,
                    inlineInstallHandler
                )
                companionCreative = A_2(companionRenderer)
            }

            var decorativeCreative: B_2? = null
            ad.e?.let {
                val delayRenderMillis =
                    if (decorativeDelay < 0) 0 else decorativeDelay
                val decorativeRenderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c_2(
                    it,
                    linear.g,
                    delayRenderMillis,
                    context,
                    customUserEventBuilderService,
                    externalLinkHandler,
                    inlineInstallHandler
                )
                decorativeCreative = B_2(decorativeRenderer)
            }

            // The list keeps the order linear, companion, decorative, and drops any creative that
            // was not built. It therefore holds one to three entries, with the linear creative
            // always first.
            val creatives =
                listOfNotNull<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.E_2>(
                    linearCreative, companionCreative, decorativeCreative
                )

            val vastExtras = linear.f.n
            val impressionUrls = ad.c
            val errorUrls = ad.d
            // Impression and error URLs come from the ad, the extras come from `linear.f.n`, and
            // the tracker comes from `L0_2.a()`. All are bundled into one `AdTrackingInfo` that
            // travels with the creatives.
            val vastTracker = L0_2.a()

            val trackingInfo = AdTrackingInfo()
            trackingInfo.impressionUrls = impressionUrls
            trackingInfo.extras = vastExtras
            trackingInfo.errorUrls = errorUrls
            trackingInfo.vastTracker = vastTracker
            return r_2(creatives, trackingInfo)
        }

        // MD5 hex digest of the URL with its query removed
        @JvmStatic
        fun String.md5WithoutQuery(): String {
            val uri = URI(this)
            val normalized = run {
                URI(uri.scheme, uri.authority, uri.path, null, uri.fragment).toString()
            }
            val digest = MessageDigest.getInstance("MD5")
            digest.update(normalized.toByteArray(Charsets.UTF_8))
            val bytes = digest.digest()
            // Each digest byte becomes two characters, high nibble first and then low nibble, both
            // looked up in `r0_2.a`. The 16-byte MD5 digest therefore yields a 32-character
            // string.
            val chars = CharArray(bytes.size * 2)
            for (i in bytes.indices) {
                val b = bytes[i]
                val hexDigits = r0_2.a
                chars[i * 2] = hexDigits[(b.toInt() and 0xff) ushr 4]
                chars[i * 2 + 1] = hexDigits[b.toInt() and 0xf]
            }
            return String(chars)
        }

        @JvmStatic
        @Throws(InvalidDataException::class)
        fun requireTrue(tag: String?, value: Boolean) {
            // A true value returns silently. A false value throws the exception built from `tag`
            // by `InvalidDataException.create`.
            if (!value) {
                throw InvalidDataException.create(tag, null)
            }
        }

        @JvmStatic
        fun wrapFailure(exception: Throwable): ResultFailure = ResultFailure(exception)

        @JvmStatic
        fun Any?.throwIfFailed() {
            // This pairs with `wrapFailure`: a wrapped failure rethrows its original exception.
            // Any other value, including null, is a no-op.
            if (this is ResultFailure) throw this.exception
        }

        @JvmStatic
        fun RoundedRect.allCornersEqual(): Boolean {
            // Top-left's `CornerRadii.x` value is the reference. The result is true only when
            // `CornerRadii.x` and `CornerRadii.y` give that same value for all four corners, which
            // is eight equal components in total.
            val radius = topLeftRadius
            val radiusHorizontal = CornerRadii.x(radius)
            val radiusVertical = CornerRadii.y(radius)

            return radiusHorizontal == radiusVertical &&
                    radiusHorizontal == CornerRadii.x(topRightRadius) &&
                    radiusHorizontal == CornerRadii.y(topRightRadius) &&
                    radiusHorizontal == CornerRadii.x(bottomRightRadius) &&
                    radiusHorizontal == CornerRadii.y(bottomRightRadius) &&
                    radiusHorizontal == CornerRadii.x(bottomLeftRadius) &&
                    radiusHorizontal == CornerRadii.y(bottomLeftRadius)
        }

        @JvmStatic
        fun isWavStream(input: ExtractorSource): Boolean {
            // An 8-byte reader holds the chunk header peeked from the input. Returns false as soon
            // as the chunk id matches neither accepted id.
            val chunkHeaderBytes = ByteReader(8)
            val chunkId = WavChunk.peek(input, chunkHeaderBytes).id
            // "RIFF" or "RF64"
            if (chunkId != 1380533830 && chunkId != 1380333108) {
                return false
            }
            // Four more bytes are peeked into the start of the same buffer. The position is reset
            // so `readInt` reads exactly those bytes as the form type. `allowEndOfInput = false`
            // makes a stream that is too short fail rather than return a partial value.
            input.peekFully(chunkHeaderBytes.data, 0, 4, /* allowEndOfInput= */ false)
            chunkHeaderBytes.setPosition(0)
            val formType = chunkHeaderBytes.readInt()
            // "WAVE"
            if (formType != 1463899717) {
                Logger.warn("WavHeaderReader", "Unsupported form type: $formType")
                return false
            }
            return true
        }

        @JvmStatic
        @Throws(MalformedDataException::class)
        fun findWavChunk(
            chunkId: Int,
            input: ExtractorSource,
            chunkHeaderBytes: ByteReader
        ): WavChunk {
            var chunkHeader = WavChunk.peek(input, chunkHeaderBytes)
            while (chunkHeader.id != chunkId) {
                Logs.warnWithValue(
                    chunkHeader.id,
                    "Ignoring unknown WAV chunk: ",
                    "WavHeaderReader",
                )
                // The skip covers the 8-byte header plus the body. Odd-sized bodies carry one pad
                // byte: size 5 skips 9 + 5 = 14 bytes, and size 6 skips 8 + 6 = 14.
                var bytesToSkip = 8L + chunkHeader.size

                // Override size of odd sized chunks as they are padded to even size.
                if (chunkHeader.size % 2L != 0L) {
                    bytesToSkip = 9L + chunkHeader.size
                }

                // `skipFully` takes an Int. A skip larger than `Int.MAX_VALUE` is reported as
                // MalformedDataException instead of being truncated by `toInt()`.
                if (bytesToSkip > Int.MAX_VALUE) {
                    throw MalformedDataException.create("Chunk is too large " +
                            "(~2GB+) to skip; id: ${chunkHeader.id}"
                    )
                }
                input.skipFully(bytesToSkip.toInt())
                chunkHeader = WavChunk.peek(input, chunkHeaderBytes)
            }
            return chunkHeader
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2 through 36 inclusive. For example, 1 and 37 both throw
            // IllegalArgumentException naming the range 2..36.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        @JvmStatic
        fun Closeable?.closeQuietly() {
            // A null receiver fails the `is` check and does nothing. Only IOException is
            // swallowed; any other exception from `close()` still propagates.
            if (this is Closeable) {
                try {
                    close()
                } catch (ignored: IOException) {
                    // Do nothing
                }
            }
        }

        @JvmStatic
        fun throwSqlError(code: Int, msg: String?) {
            val errMsg = StringBuilder()
            // This always throws. Code 5 with message "busy" gives "Error code: 5, message: busy",
            // and a null message leaves just "Error code: 5".
            errMsg.append("Error code: $code")

            if (msg != null)
                errMsg.append(", message: $msg")

            throw SQLException(errMsg.toString())

        }

        @JvmStatic
        fun queryDataPath(
            contextWrapper: ContextWrapper, uri: Uri?, selection: String?, selectionArgs: Array<String>?
        ): String? {
            var path: String? = null
            val projection = arrayOf(MediaStore.MediaColumns.DATA)
            var cursor: Cursor? = null

            try {
                // A null `uri` makes `!!` throw inside the try. The exception is caught and
                // printed, so the method returns null, and callers rely on this when they pass a
                // null collection.
                cursor = contextWrapper.contentResolver.query(uri!!, projection, selection, selectionArgs, null)

                // Only the first row's `_data` column is read. No row, or a null cursor, leaves
                // the path null.
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                    path = cursor.getString(columnIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return path
        }

        @JvmStatic
        fun processImageFrame(context: Context, mediaImage: Image) {
            val width: Int
            val height: Int
            val pixelStride: Int
            val rowStride: Int
            val rowPadding: Int
            val buffer: ByteBuffer
            val planes: Array<Image.Plane>
            val bitmap: Bitmap
            val frame: Bitmap

            width = mediaImage.width
            height = mediaImage.height
            planes = mediaImage.planes
            // Only the first plane is used, read as packed 4-byte ARGB_8888 pixels.
            buffer = planes[0].buffer
            pixelStride = planes[0].pixelStride
            rowStride = planes[0].rowStride
            rowPadding = rowStride - pixelStride * width
            // create bitmap
            bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888)
            bitmap.copyPixelsFromBuffer(buffer)
            // crop the row padding away
            frame = Bitmap.createBitmap(bitmap, 0, 0, width, height)
            bitmap.recycle()
            // The cropped frame is handed to `PassiveDetection` on an IO coroutine. This method
            // returns without waiting for that work to finish.
            val ioScope = CoroutineScope(Dispatchers.IO)
            ioScope.launch {
                PassiveDetection.getInstance().bind(context, frame)
            }
        }

        @JvmStatic
        fun showPrivacySheet(context: Context, privacySheetParams: PrivacySheetParams): PrivacySheetDialog {
            // `currentRef` is a weak reference, so a dialog that has been collected reads as null
            // and a new one is created.
            val current = PrivacySheetDialog.currentRef.get() as PrivacySheetDialog?
            if (current != null && current.isShowing) {
                // A sheet that is already showing with equal params is returned as is. One showing
                // different params is dismissed before the replacement is built.
                if (current.params == privacySheetParams) {
                    return current
                }
                current.dismiss()
            }
            val dialog = PrivacySheetDialog(context, privacySheetParams)
            // The new dialog is recorded before `show()`, so the next call sees it even if showing
            // fails.
            PrivacySheetDialog.currentRef = WeakReference(dialog)
            try {
                dialog.show()
            } catch (e: Throwable) {
                // A failure in `show()` is passed to `com.facebook.appevents.o_2.l`, and the
                // dialog is still returned to the caller.
                com.facebook.appevents.o_2.l(e)
            }
            return dialog
        }

        @JvmStatic
        fun getFilePathFromUri(contextWrapper: ContextWrapper, uri: Uri): String? {
            val selection: String?
            lateinit var selectionArgs: Array<String>
            var path: String? = null
            // Document URIs are resolved per provider authority, other content URIs through
            // `_data`, and file URIs directly. Any branch that leaves `path` null falls through to
            // the cache copy below.
            if (DocumentsContract.isDocumentUri(contextWrapper, uri)) {
                if (uri.authority == "com.android.externalstorage.documents") { // ExternalStorageProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split =
                        docId.split(":".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    val type = split[0]
                    // A document id of "primary:DCIM/a.jpg" becomes the external storage directory
                    // plus "/DCIM/a.jpg". A bare "primary" gives the directory followed by "/".
                    path = if ("primary".equals(type, ignoreCase = true)) {
                        if (split.size > 1) {
                            (Environment.getExternalStorageDirectory()
                                .toString() + "/" + split[1])
                        } else {
                            Environment.getExternalStorageDirectory().toString() + "/"
                        }
                    } else {
                        // For a non-primary volume, every colon in the id becomes a slash under
                        // "storage/". For example, "1234-ABCD:Music/x.mp3" gives
                        // "storage/1234-ABCD/Music/x.mp3". When that path does not exist, the part
                        // after the first colon is appended to "/storage/sdcard/".
                        var path1 = "storage/" + docId.replace(":", "/")
                        if (!File(path1).exists()) {
                            path1 = "/storage/sdcard/" + split[1]
                        }
                        path1
                    }
                } else if (uri.authority == "com.android.providers.downloads.documents") { // DownloadsProvider
                    // First the provider's display name is tried as a file directly under the
                    // public Download directory. That path is kept only if it exists.
                    var localPath: String? = null
                    val filePathProjection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)
                    val cursor = contextWrapper.contentResolver.query(uri, filePathProjection, null, null, null)
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            val fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                            if (fileName != null) {
                                val path1 = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName
                                if (File(path1).exists()) {
                                    localPath = path1
                                }
                            }
                        }
                    } finally {
                        cursor?.close()
                    }

                    if (localPath != null) {
                        path = localPath
                    } else {
                        val id = DocumentsContract.getDocumentId(uri)
                        // "msf:123" gives "123". A non-numeric id leaves the path null.
                        val correctId: String = if (id.contains(":")) {
                            id.split(":")[1]
                        } else {
                            id
                        }
                        val numericId = correctId.toLongOrNull()
                        if (numericId != null) {
                            val fileUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                numericId,
                            )
                            path = queryDataPath(contextWrapper, fileUri, null, null)
                        }
                    }
                } else if (uri.authority == "com.android.providers.media.documents") {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split =
                        docId.split(":".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    val split2 = split[0]

                    // "image:42" selects the Images collection and queries `_id` = "42". Any other
                    // type gives a null collection, so `queryDataPath` returns null and the cache
                    // copy runs instead.
                    val contentCollection: Uri?

                    when (split2) {
                        "image" -> contentCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> contentCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> contentCollection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> contentCollection = null
                    }

                    selection = "_id=?"
                    selectionArgs = arrayOf(split[1])
                    path = queryDataPath(contextWrapper, contentCollection, selection, selectionArgs)
                }
            } else if ("content".equals(uri.scheme!!, ignoreCase = true)) {
                // For this Photos authority, the last path segment is taken as the path without
                // any query. Every other content URI is queried for its `_data` column.
                path = if ("com.google.android.apps.photos.content" == uri.authority) uri.lastPathSegment
                else queryDataPath(contextWrapper, uri, null, null)
            } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
                path = uri.path
            }

            // Whatever could not be mapped to a real path is copied into the app's cache
            // directory. The file name comes from `FileHelper.getFileName` and the file itself
            // from `FileHelper.createCacheFile`.
            if (path == null) {
                // Copy the content into the cache directory and use that file
                var inputStream: InputStream? = null
                var os: OutputStream? = null
                var f: File? = null

                var success = false
                try {
                    val fileName = FileHelper.getFileName(uri)
                    inputStream = contextWrapper.contentResolver.openInputStream(uri)
                    f = FileHelper.createCacheFile(contextWrapper.cacheDir, fileName)

                    if (f != null) {
                        os = FileOutputStream(f)
                        var copied = false
                        // Success needs both a created cache file and a non-null input stream.
                        // Otherwise the result stays null.
                        if (inputStream != null) {
                            inputStream.copyTo(os, 4096)
                            copied = true
                        }

                        inputStream.closeQuietly()
                        os.close()
                        success = copied
                    }
                } catch (_: IOException) {
                    // An IOException here, including FileNotFoundException from `openInputStream`,
                    // yields null. Other exception types propagate to the caller.
                    success = false
                } finally {
                    inputStream.closeQuietly()
                    os.closeQuietly()
                }

                // The `!!` is reached only when `success` is true, and `success` is set only after
                // `f` was found non-null.
                path = if (success) f!!.path else null
            }
            return path
        }

        @JvmStatic
        fun getColumnName(field: Field): String {
            // An explicit `@Column` name wins. Otherwise the field name is converted by
            // `toSnakeCase`, so `userName` maps to `USER_NAME`.
            return if (field.isAnnotationPresent(Column::class.java)) {
                val annonation = field.getAnnotation(Column::class.java);
                annonation.name
            } else {
                field.name.toSnakeCase()
            }

        }

        @JvmStatic
        fun getTableName(c: Class<*>): String {
            // An `@Table` annotation with an empty name is treated like no annotation, and both
            // fall back to `toSnakeCase` of the class's simple name.
            return if (c.isAnnotationPresent(Table::class.java)) {
                val tableName = c.getAnnotation(Table::class.java)
                if ("" == tableName.name) {
                    c.simpleName.toSnakeCase()
                } else {
                    tableName.name
                }
            } else {
                c.simpleName.toSnakeCase()
            }
        }

        @JvmStatic
        fun Char.isBlank(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

        @JvmStatic
        fun charMatches(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upper = Character.toUpperCase(c)
            val otherUpper = Character.toUpperCase(other)
            // The extra lower-case comparison of the upper-cased forms catches characters whose
            // upper-case forms differ but that fold to the same lower case.
            return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
        }

        @JvmStatic
        fun CharsetEncoder.encodeToByteArray(input: String, fromIndex: Int, toIndex: Int): ByteArray {
            // The whole-string case skips `substring`. Only the encoder's charset is used, through
            // `String.toByteArray`, and none of the encoder's own settings. Indices outside
            // 0..length or `fromIndex > toIndex` make `substring` throw.
            if (fromIndex == 0 && toIndex == input.length) {
                return input.toByteArray(charset())
            }
            return input.substring(fromIndex, toIndex).toByteArray(charset())
        }

        @JvmStatic
        fun String.toSnakeCase(): String {

            // Any casing of "_id" maps to the literal "_id", so it skips the upper-casing below.
            if (this.equals("_id", true)) {
                return "_id"
            }

            val result = StringBuilder()
            val chars = this.toCharArray()
            for (i in chars.indices) {
                val prevChar = if (i > 0) chars[i - 1] else '\u0000' // Placeholder for the first character
                val currentChar = chars[i]
                val nextChar = if (i < chars.size - 1) chars[i + 1] else '\u0000' // Placeholder for the last character

                // The output is upper case. For `userName`, "r" followed by "N" inserts "_",
                // giving `USER_NAME`. For `URLPath`, the "P" is followed by lower-case "a", giving
                // `URL_PATH`. Digits add no separator, so `field2` gives `FIELD2`. Characters that
                // are neither letters nor digits are appended only at index 0, so `my_field` gives
                // `MYFIELD`.
                if (i == 0 || currentChar.isLowerCase() || currentChar.isDigit()) {
                    result.append(currentChar.uppercaseChar())
                } else if (currentChar.isUpperCase()) {
                    if (prevChar.isLetterOrDigit()) {
                        if (prevChar.isLowerCase()) {
                            result.append('_').append(currentChar)
                        } else if (nextChar > '\u0000' && nextChar.isLowerCase()) {
                            result.append('_').append(currentChar)
                        } else {
                            result.append(currentChar)
                        }
                    } else {
                        result.append(currentChar)
                    }
                }
            }
            return result.toString()
        }

        @JvmStatic
        fun SQLiteConnection.executeSql(sql: String) {
            // The statement is stepped once, which is enough for DDL and other statements without
            // rows. `use` closes it even if `step` throws.
            prepare(sql).use { statement ->
                statement.step()
            }
        }

        @JvmStatic
        fun dropFtsSyncTriggers(connection: SQLiteConnection) {
            // All trigger names are read and the query statement is closed before any DROP runs,
            // so the schema is never changed while that statement is still open.
            val existingTriggers = buildList {
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.step()) {
                        add(cursor.getText(0))
                    }
                }
            }
            for (triggerName: String in existingTriggers) {
                // Only triggers with this prefix are dropped; all other triggers stay.
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    connection.executeSql("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        @JvmStatic
        fun createWidgetPinIntent(context: Context, myWidget: MyWidgetEntity): PendingIntent {
            val configIntent =
                Intent(context, WidgetPinnedReceiver::class.java)
            // Set a action to this intent
            configIntent.setAction("widget.action.APPWIDGET_CREATE")
            configIntent.putExtra("WIDGET_OR_THEME_KEY", myWidget.key)

            // The position extra is added only for 0, 1 or 2. Any other value leaves the extra
            // absent, so the receiver gets no position.
            if ((myWidget.position > -1 && myWidget.position < 3)) {
                configIntent.putExtra("THEME_WIDGET_POSITION", myWidget.position)
            }

            val configPendingIntent: PendingIntent
            // Android matches PendingIntents by action and component, not extras. With request
            // code 0 and FLAG_UPDATE_CURRENT, every call shares one PendingIntent, and the latest
            // key and position replace earlier ones. FLAG_IMMUTABLE keeps the receiver from
            // altering it.
            configPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                configIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            return configPendingIntent
        }

        @JvmStatic
        fun getDatabaseHelper(refHolder: RefHolder, sqLiteDatabase: SQLiteDatabase): DatabaseWrapper {
            // Try to get the cached reference
            var cachedSqLiteDatabase = refHolder.value as DatabaseWrapper?

            // Reuse the cached wrapper only if it wraps the same database
            if (cachedSqLiteDatabase != null && cachedSqLiteDatabase.delegate == sqLiteDatabase) {
                return cachedSqLiteDatabase
            } else {
                // Create a new instance and store it in the holder
                cachedSqLiteDatabase = DatabaseWrapper(sqLiteDatabase)
                // The holder keeps a single wrapper. Passing a different database replaces it, so
                // callers alternating between two databases get a new wrapper on each switch.
                refHolder.value = cachedSqLiteDatabase
                return cachedSqLiteDatabase
            }
        }

        /* Function to blur the bitmap */
        @JvmStatic
        fun blurBitmap(context: Context, bitmap: Bitmap, radius: Float) {
            var rs: RenderScript? = null
            var input: Allocation? = null
            var output: Allocation? = null
            var blurScript: ScriptIntrinsicBlur? = null
            try {
                // The blur writes back into the same bitmap through input and output allocations.
                // `ScriptIntrinsicBlur` accepts radii above 0 up to 25. Anything else throws
                // inside the try, so the bitmap is left as it was.
                rs = RenderScript.create(context)
                input = Allocation.createFromBitmap(rs, bitmap)
                output = Allocation.createTyped(rs, input.type)
                blurScript = ScriptIntrinsicBlur.create(rs, input.element)
                blurScript?.setRadius(radius)
                blurScript?.setInput(input)
                blurScript?.forEach(output)
                output.copyTo(bitmap)
            } catch (_: OutOfMemoryError) {
                // ignored, the bitmap stays unblurred
            } catch (_: Exception) {
                // ignored, the bitmap stays unblurred
            } finally {
                // Allocations, the RenderScript context and the script are destroyed on every
                // path. Any of them still null because an earlier step failed is skipped.
                input?.destroy()
                output?.destroy()
                rs?.destroy()
                blurScript?.destroy()
            }
        }

        @JvmStatic
        fun createLoader(context: Context): Loader {
            val builder = com.facebook.applinks.a_2(context)
            // Both lazies wrap the same builder and are told apart only by index 0 or 1. Kotlin's
            // default synchronized `lazy` runs each initializer at most once, on first access.
            val firstLazy = lazy(LazyInitializer(builder, 0))
            val secondLazy = lazy(LazyInitializer(builder, 1))
            val defaultLazy = lazy(DefaultInitializer.INSTANCE)

            val components = ComponentSet(
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList()
            )

            // The options, context and defaults are read from the builder's `d`, `b` and `c`
            // fields by cast. A field of a different type throws ClassCastException here.
            val loaderOptions = builder.d as LoaderOptions
            val appContext = builder.b as Context
            val loaderDefaults = builder.c as LoaderDefaults
            return Loader(
                appContext,
                loaderDefaults,
                firstLazy,
                secondLazy,
                defaultLazy,
                components,
                loaderOptions,
            )
        }

    }


}

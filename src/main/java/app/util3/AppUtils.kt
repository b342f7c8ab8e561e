package app.util3

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.facebook.AccessToken
import com.facebook.internal.M_2
import com.google.android.gms.tasks.Task
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h_2

import download.DownloadError

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.util.Date
import java.util.EnumMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.max

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer

import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

import permissions.PermissionUtils

import referrer.ReferrerHolder

import storage.StorageUtils

abstract class AppUtils : B9.f_2 {
    // Margin used when no MARGIN hint is given.
    open fun getDefaultMargin(): Int {
        return 10
    }

    /**
     * Throws IllegalArgumentException on empty contents, then sizes the output: the width is at
     * least 200 and the height is fixed at 200. With code.size 95 and the default margin 10,
     * inputWidth is 105, outputWidth 200, multiple 200 / 105 = 1 and leftPadding (200 - 95) / 2 =
     * 52, so the 95 columns occupy x 52 to 146. For each true entry, c is called with the running
     * left offset, top 0, width multiple and the full height; false entries only advance the
     * offset.
     */
    override fun r(contents: String, format: B9.a_2, hints: EnumMap<*, *>): E9.b_2 {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }

        var margin = getDefaultMargin()
        if (hints.containsKey(B9.b_2.MARGIN)) {
            // The MARGIN hint goes through toString().toInt(), so a value whose text is not an
            // integer throws NumberFormatException, and a key mapped to null fails the same way
            // because the text "null" does not parse.
            margin = hints[B9.b_2.MARGIN].toString().toInt()
        }

        val code = encodeBits(contents)
        val inputWidth = code.size + margin

        val outputWidth = max(200, inputWidth)
        val outputHeight = max(1, 200)

        // Integer division: once inputWidth exceeds 200, outputWidth equals inputWidth and
        // multiple is 1; below that, inputWidth 60 gives multiple 3.
        val multiple = outputWidth / inputWidth
        // Centers the scaled code, not code plus margin: code.size 50 with multiple 3 gives (200 -
        // 150) / 2 = 25, leaving the margin split across both sides.
        var leftPadding = (outputWidth - code.size * multiple) / 2

        val output = E9.b_2(outputWidth, outputHeight)
        for (inputX in code.indices) {
            if (code[inputX]) {
                output.c(leftPadding, 0, multiple, outputHeight)
            }
            leftPadding += multiple
        }
        return output
    }

    /**
     * Supplies one entry per output column for r; its size plus the margin drives the width and
     * scale computed there, so an empty result combined with a margin of 0 makes inputWidth 0 and
     * the division in r throws ArithmeticException.
     */
    abstract fun encodeBits(contents: String): BooleanArray

    companion object {
        /**
         * These values are compared against fields read from SEI payloads: only payloads of type 4
         * with at least 8 bytes are examined, and the country, provider, user identifier and user
         * data type must all match before readCeaUserData runs.
         */
        private const val PAYLOAD_TYPE_CEA608 = 4
        private const val COUNTRY_CODE = 0xB5
        private const val PROVIDER_CODE_ATSC = 0x31
        private const val PROVIDER_CODE_DIRECTV = 0x2F
        private const val USER_ID_DTG1 = 0x47413934 // "GA94"
        private const val USER_DATA_TYPE_CODE_MPEG_CC = 0x03
        private const val PROCESS_CC_FLAG_BIT = 0x40
        private const val CC_COUNT_MASK = 0x1F
        private const val TAG = "CeaUtil"
        /**
         * Sentinel for an unset time: readCeaUserData skips sample metadata and emitCuesInRange
         * starts from event index 0 when a time equals it.
         */
        private const val TIME_UNSET = -9223372036854775807L

        @JvmField
        var sharedFactory: ae.d_2? = null

        /**
         * Requires isDone to be true already, otherwise it throws IllegalStateException with the
         * future in the message. get() is retried whenever it throws InterruptedException, and the
         * interrupt flag is set again in finally once a result or an ExecutionException leaves the
         * loop, so the thread's interrupt status is preserved while the call itself never gives up
         * on interruption.
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getFutureResult(futureToComplete: v8.d_2): Any? {
            if (!futureToComplete.isDone) {
                throw IllegalStateException(
                    PermissionUtils.format("Future was expected to be done: %s", futureToComplete)
                )
            }

            var interrupted = false
            try {
                while (true) {
                    try {
                        return futureToComplete.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        /**
         * True when queryIntentActivities with MATCH_DEFAULT_ONLY lists at least one activity. Any
         * Throwable raised during the query is printed and reported as false, so callers treat
         * errors like an intent that cannot be resolved.
         */
        @JvmStatic
        fun isIntentResolvable(context: Context, intent: Intent): Boolean {
            return try {
                val packageManager = context.packageManager
                val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                list.size > 0
            } catch (t: Throwable) {
                t.printStackTrace()
                false
            }
        }

        /**
         * Chooses by Build.MANUFACTURER compared without case, and does nothing for manufacturers
         * outside the three branches. The first branch tries two explicit editor activities in
         * turn and then the standard application details screen, each step entered only when the
         * previous startActivity threw; an exception from that last step is not caught. The other
         * two branches keep the first component that isIntentResolvable accepts and print any
         * Throwable instead of rethrowing it.
         */
        @JvmStatic
        fun openManufacturerPermissionSettings(context: Context) {
            val manufacturer = Build.MANUFACTURER

            if (manufacturer.equals("Xiaomi", ignoreCase = true)) {
                // Xiaomi / MIUI
                try {
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    intent.putExtra("extra_pkgname", context.packageName)
                    context.startActivity(intent)
                } catch (e1: Exception) {
                    try {
                        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                        intent.putExtra("extra_pkgname", context.packageName)
                        context.startActivity(intent)
                    } catch (e2: Exception) {
                        // Last resort: the platform's application details screen, addressed by a
                        // package URI built from this app's package name.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", context.packageName, null)
                        intent.data = uri
                        context.startActivity(intent)
                    }
                }
            } else if (manufacturer.equals("vivo", ignoreCase = true)) {
                //Vivo
                try {
                    val intent = Intent()
                    intent.putExtra("packageName", context.packageName)
                    intent.component =
                        ComponentName("com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity")
                    // Each later candidate replaces the component only if the current one does not
                    // resolve, so the first resolvable component wins; the final candidate is
                    // started even when it does not resolve either, and the resulting exception
                    // lands in the catch below.
                    if (!isIntentResolvable(context, intent)) {
                        intent.component =
                            ComponentName(
                                "com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity",
                            )
                    }
                    if (!isIntentResolvable(context, intent)) {
                        intent.component =
                            ComponentName(
                                "com.iqoo.secure",
                                "com.iqoo.secure.safeguard.SoftPermissionDetailActivity",
                            )
                    }
                    context.startActivity(intent)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            } else if (manufacturer.equals("oppo", ignoreCase = true)) {
                // OPPO
                try {
                    val intent = Intent()
                    intent.putExtra("packageName", context.packageName)
                    intent.setClassName(
                        "com.oppo.launcher",
                        "com.oppo.launcher.shortcut.ShortcutSettingsActivity",
                    )
                    if (!isIntentResolvable(context, intent)) {
                        intent.component =
                            ComponentName(
                                "com.color.safecenter",
                                "com.color.safecenter.permission.PermissionManagerActivity",
                            )
                    }
                    context.startActivity(intent)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }

        // Returns false only when the vendor reports the shortcut permission as denied.
        @JvmStatic
        fun isAutostartAllowed(context: Context): Boolean {
            // Only three manufacturer branches inspect anything, and only from API 26
            // (Build.VERSION_CODES.O) on; every other device or older release ends in true.
            val manufacturer = Build.MANUFACTURER

            if (manufacturer.equals("Xiaomi", ignoreCase = true)) {
                // Xiaomi (MIUI)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
                        val cls = Class.forName(AppOpsManager::class.java.name)
                        // The op mode is read by reflection on checkOpNoThrow with the op number
                        // below, this process's uid and the package name. A null or non-Int result
                        // compares unequal to MODE_ALLOWED and gives false, while any exception
                        // thrown along the way, such as one from a null service or an absent
                        // method, is printed and answered with true.
                        val checkOpNoThrowMethod =
                            cls.getMethod(
                                "checkOpNoThrow",
                                Integer.TYPE,
                                Integer.TYPE,
                                String::class.java,
                            )
                        val mode = checkOpNoThrowMethod.invoke(
                            appOps,
                            10017,
                            Process.myUid(),
                            context.packageName,
                        ) as? Int
                        return mode == AppOpsManager.MODE_ALLOWED
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        return true
                    }
                }
            } else if (manufacturer.equals("vivo", ignoreCase = true)) {
                // vivo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !PermissionUtils.shortcutPermissionGranted) {
                    try {
                        if (PermissionUtils.shortcutTitle.isEmpty()) {
                            val appName = context.packageName
                            val title = StorageUtils.getApplicationLabel(context, appName)
                            if (title.isNullOrEmpty()) {
                                PermissionUtils.shortcutPermissionGranted = true
                                return true
                            }
                            PermissionUtils.shortcutTitle = title
                        }

                        // A null content resolver, a null cursor or no row whose title matches all
                        // reach the return true at the bottom of this branch without caching
                        // anything.
                        val contentResolver = context.contentResolver ?: return true

                        val uri = Uri.parse("content://com.bbk.launcher2.settings/favorites")
                        contentResolver.query(uri, null, null, null, null)
                            ?.use { cursor ->
                                while (cursor.moveToNext()) {
                                    val titleIndex = cursor.getColumnIndex("title")
                                    if (titleIndex < 0 || cursor.getString(titleIndex) != PermissionUtils.shortcutTitle) {
                                        continue
                                    }

                                    val permIndex = cursor.getColumnIndex("shortcutPermission")
                                    // A matching row without a shortcutPermission column is
                                    // treated as granted and cached, and the scan stops there.
                                    if (permIndex < 0) {
                                        PermissionUtils.shortcutPermissionGranted = true
                                        break
                                    }

                                    // Only the value 16 counts as granted; both the cached flag
                                    // and the return value follow it, so a denied state is queried
                                    // again on the next call while a granted one is not.
                                    val permissionState = cursor.getInt(permIndex)
                                    PermissionUtils.shortcutPermissionGranted = permissionState == 16
                                    return permissionState == 16
                                }
                            }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        return true
                    }
                }
                return true
            } else if (manufacturer.equals("oppo", ignoreCase = true)) {
                // OPPO
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        val contentResolver = context.contentResolver ?: return true

                        // The secure setting is read only as a presence check: if it is null or
                        // empty, true is returned before the provider is queried.
                        val newProviderValue = Settings.Secure.getString(
                            contentResolver,
                            "launcher_shortcut_permission_settings",
                        )
                        if (newProviderValue.isNullOrEmpty()) {
                            return true
                        }

                        val appSettingsUri =
                            Uri.parse("content://settings/secure/launcher_shortcut_permission_settings")

                        contentResolver.query(appSettingsUri, null, null, null, null)
                            ?.use { secureCursor ->
                                while (secureCursor.moveToNext()) {
                                    val valueIndex = secureCursor.getColumnIndex("value")
                                    if (valueIndex < 0) continue

                                    val value = secureCursor.getString(valueIndex)
                                    if (value.isNullOrEmpty()) continue

                                    // Rows are matched by substring, using the package name
                                    // followed by ", 1" or ", 0": the first stops the scan and
                                    // leads to true, the second returns false, and rows with
                                    // neither are skipped.
                                    if (value.contains(context.packageName + ", 1")) {
                                        break
                                    } else if (value.contains(context.packageName + ", 0")) {
                                        return false
                                    }
                                }
                            }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        return true
                    }

                    return true
                }
            }

            // other cases not limiting by default
            return true
        }

        /**
         * Returns null without a lookup when G5.a_2.b(AppUtils::class.java) is true.
         * getDeclaredMethod finds methods of any visibility declared on c itself, but not
         * inherited ones; a NoSuchMethodException yields null without a report, while any other
         * Throwable is passed to G5.a_2.a together with this class before null is returned.
         */
        @JvmStatic
        fun findDeclaredMethod(c: Class<*>, s: String, vararg args: Class<*>): Method? {
            if (G5.a_2.b(AppUtils::class.java)) {
                return null
            }
            var method: Method? = null
            return try {
                c.getDeclaredMethod(s, *args)
            } catch (nsme: NoSuchMethodException) {
                method
            } catch (t: Throwable) {
                G5.a_2.a(AppUtils::class.java, t)
                null
            }
        }

        /**
         * A non-null object is first cast to clazz, so an object of another type fails with
         * ClassCastException, which lands in the Throwable branch and is reported to G5.a_2.a; a
         * null object is passed on as a null receiver, which suits static methods.
         * IllegalAccessException and InvocationTargetException, the latter wrapping whatever the
         * invoked method throws, both yield null, the same value a void method returns.
         */
        @JvmStatic
        fun invokeMethodSafely(clazz: Class<*>, `object`: Any?, method: Method, vararg args: Any?): Any? {
            if (G5.a_2.b(AppUtils::class.java)) {
                return null
            }
            return try {
                val target = `object`?.let { clazz.cast(it) }
                method.invoke(target, *args)
            } catch (iae: IllegalAccessException) {
                null
            } catch (ite: InvocationTargetException) {
                null
            } catch (t: Throwable) {
                G5.a_2.a(AppUtils::class.java, t)
                null
            }
        }

        /**
         * Reads one chunk header through M2.f_2.c into a scratch M1.l_2 created with 8 and accepts
         * only the two tag constants compared below. Four more bytes then go through peekFully
         * into that scratch object, F(0) and g() produce formType, and only the third constant is
         * accepted; any other value is logged and yields false.
         */
        @JvmStatic
        fun isWavStream(input: f2.i_2): Boolean {
            val chunkHeader = M1.l_2(8)
            val chunkHeaderTag = M2.f_2.c(input, chunkHeader).a
            if (
                chunkHeaderTag != 1380533830 &&
                chunkHeaderTag != 1380333108
            ) {
                return false
            }

            // Check that the stream has the WAVE form type.
            input.peekFully(chunkHeader.a, 0, 4, false)
            chunkHeader.F(0)
            val formType = chunkHeader.g()
            if (formType != 1463899717) {
                M1.b_2.l("WavHeaderReader", "Unsupported form type: $formType")
                return false
            }

            return true
        }

        /**
         * Walks SEI payloads while a() on the buffer stays above 1. The type and the size are each
         * built by adding successive q() values for as long as a value equals 0xFF, so 0xFF, 0xFF,
         * 0x05 gives 255 + 255 + 5 = 515. If a() reaches 0 partway through, that field is set to
         * -1.
         */
        @JvmStatic
        fun readSeiMessages(
            presentationTimeUs: Long,
            seiBuffer: J4.b_2,
            outputs: Array<O6.x_2>,
        ) {
            while (seiBuffer.a() > 1) {
                var payloadType: Int = 0
                do {
                    if (seiBuffer.a() == 0) {
                        payloadType = -1
                        break
                    }
                    val payloadTypeByte: Int = seiBuffer.q()
                    payloadType += payloadTypeByte
                } while (payloadTypeByte == 0xFF)

                var payloadSize: Int = 0
                do {
                    if (seiBuffer.a() == 0) {
                        payloadSize = -1
                        break
                    }
                    val payloadSizeByte: Int = seiBuffer.q()
                    payloadSize += payloadSizeByte
                } while (payloadSizeByte == 0xFF)

                // Computed from b before any payload bytes are consumed, so after handling, A
                // jumps by the full declared size whether the payload was parsed, partly read or
                // ignored.
                var nextPayloadIndex: Int = seiBuffer.b + payloadSize

                // A size of -1, or one larger than a(), marks the unit as malformed: a warning is
                // logged through z7.a_2.D and nextPayloadIndex becomes c instead.
                if (payloadSize == -1 || payloadSize > seiBuffer.a()) {
                    // Malformed SEI NAL unit. Skip the rest of the packet.
                    z7.a_2.D(TAG, "Skipping remainder of malformed SEI NAL unit.")
                    nextPayloadIndex = seiBuffer.c
                } else if (payloadType == PAYLOAD_TYPE_CEA608 && payloadSize >= 8) {
                    val countryCode: Int = seiBuffer.q()
                    val providerCode: Int = seiBuffer.v()
                    var userIdentifier: Int = 0
                    if (providerCode == PROVIDER_CODE_ATSC) {
                        userIdentifier = seiBuffer.d()
                    }
                    val userDataTypeCode: Int = seiBuffer.q()
                    if (providerCode == PROVIDER_CODE_DIRECTV) {
                        seiBuffer.B(1) // Skip ccCount & rsvd
                    }

                    // All checks must hold: the country code, one of the two provider codes, the
                    // user data type and, for the ATSC provider only, the user identifier.
                    var messageIsSupportedCeaCaption: Boolean =
                        countryCode == COUNTRY_CODE
                    messageIsSupportedCeaCaption =
                        messageIsSupportedCeaCaption and
                            (providerCode == PROVIDER_CODE_ATSC || providerCode == PROVIDER_CODE_DIRECTV)
                    messageIsSupportedCeaCaption =
                        messageIsSupportedCeaCaption and (userDataTypeCode == USER_DATA_TYPE_CODE_MPEG_CC)
                    if (providerCode == PROVIDER_CODE_ATSC) {
                        messageIsSupportedCeaCaption =
                            messageIsSupportedCeaCaption and (userIdentifier == USER_ID_DTG1)
                    }

                    if (messageIsSupportedCeaCaption) {
                        readCeaUserData(presentationTimeUs, seiBuffer, outputs)
                    }
                }

                seiBuffer.A(nextPayloadIndex)
            }
        }

        /**
         * The first q() value carries both a flag and a count: with 0x43, the 0x40 bit is set so
         * processing continues, and (0x43 and 0x1F) * 3 = 9 becomes ccDataSize. startPosition is
         * read once from b and passed to A before each output's c call, so every output in the
         * array starts from the same recorded value. Sample metadata with flags 1 and size
         * ccDataSize is written only when presentationTimeUs is not TIME_UNSET.
         */
        @JvmStatic
        fun readCeaUserData(presentationTimeUs: Long, data: J4.b_2, output: Array<O6.x_2>) {
            val byte0 = data.q()
            if ((byte0 and PROCESS_CC_FLAG_BIT) == 0) {
                // process_cc_flag is false.
                return
            }

            // cc_count and reserved.
            data.B(1)

            val ccDataSize = (byte0 and CC_COUNT_MASK) * 3
            val startPosition = data.b

            for (trackOutput in output) {
                data.A(startPosition)
                trackOutput.c(ccDataSize, data)
                if (presentationTimeUs != TIME_UNSET) {
                    trackOutput.b(
                        presentationTimeUs,
                        1,
                        ccDataSize,
                        0,
                        null
                    )
                }
            }
        }

        /**
         * Three outcomes give null, each logged under BitmapCreationError: a null or empty string
         * at debug level, bytes that BitmapFactory cannot decode, and any Exception, such as the
         * IllegalArgumentException that Base64.decode throws on malformed input.
         */
        @JvmStatic
        fun decodeBase64Bitmap(base64String: String?): Bitmap? {
            return try {
                if (base64String.isNullOrEmpty()) {
                    MolocoLogger.debug(
                        "BitmapCreationError",
                        "Base64 string is null or empty"
                    )
                    return null
                }

                val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)

                val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                if (bitmap == null) {
                    MolocoLogger.error(
                        "BitmapCreationError",
                        "BitmapFactory failed to decode the byte array"
                    )
                    return null
                }

                bitmap
            } catch (e: Exception) {
                MolocoLogger.error(
                    "BitmapCreationError",
                    "Error creating bitmap from base64",
                    e
                )
                null
            }
        }

        // Keeps the button's rendered state and hands the tracking modifier to the content.
        @Composable
        @JvmStatic
        fun ButtonTracker(
            modifier: Modifier = Modifier,
            buttonType: c_2,
            onButtonRendered: (d_2) -> Unit,
            content: @Composable (Modifier) -> Unit,
        ) {
            // The initial state is built once from buttonType and zeroed g_2 and h_2 values and
            // remembered without keys, so a later buttonType change does not reset it.
            val buttonState = remember {
                mutableStateOf(d_2(buttonType, g_2(0.0f, 0.0f), h_2(0.0f, 0.0f)))
            }
            val savedStateButton = buttonState.value
            // The callback is remembered against buttonState and onButtonRendered, so passing a
            // new onButtonRendered lambda produces a new callback; each call stores the button in
            // state first and then forwards it.
            val updateButtonState: (d_2) -> Unit = remember(buttonState, onButtonRendered) {
                { button ->
                    buttonState.value = button
                    onButtonRendered(button)
                }
            }
            // The lambda given to F_2.V captures savedStateButton, the state value read during
            // this composition, and content receives the modifier F_2.V returns.
            content(F_2.V(modifier) { updateButtonState(savedStateButton) })
        }

        // Draws the decoded watermark over the content; without a watermark only the content is shown.
        @Composable
        @JvmStatic
        fun WatermarkOverlay(watermarkBase64: String?, content: @Composable () -> Unit) {
            // Decoding runs again only when watermarkBase64 changes; a null result from
            // decodeBase64Bitmap, including for null or empty input, leaves the content without
            // any overlay.
            val watermark = remember(watermarkBase64) {
                decodeBase64Bitmap(watermarkBase64)?.asImageBitmap()
            }
            if (watermark == null) {
                content()
                return
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics(mergeDescendants = false) { contentDescription = "Watermark Overlay" }
            ) {
                content()
                // The Canvas is composed after content inside the Box, so it is drawn on top, with
                // the image at the top-left corner at its own pixel size.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    drawImage(watermark)
                }
            }
        }

        @JvmStatic
        fun createRect(offset: Offset, size: Size): Rect {
            // Offset (10, 20) with size 30 x 40 gives left 10, top 20, right 40 and bottom 60;
            // negative sizes pass through unchanged.
            return Rect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)
        }

        @JvmStatic
        fun isVisibleAlpha(alpha: Int): Boolean {
            // A zero alpha is rejected before ColorUtils.calculateLuminance is consulted.
            return alpha != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(alpha) > 0.5
        }

        @JvmStatic
        fun blendColorAlpha(alpha: Float, @ColorInt color: Int, @ColorInt background: Int): Int {
            val alphaColor = Color.alpha(background)
            // The background's own alpha is scaled. For example, alpha 200 with a factor of 0.5
            // gives 100, before ColorUtils.compositeColors combines it with color.
            val scaledAlphaForBackground = Math.round(alphaColor * alpha)
            // setAlphaComponent rejects alpha outside 0 to 255, so a factor above 1 on an opaque
            // background (255 * 1.2 rounds to 306) throws, as does a negative factor.
            // compositeColors then lays the scaled background over color.
            val backgroundWithAlpha = androidx.core.graphics.ColorUtils.setAlphaComponent(background, scaledAlphaForBackground)
            return androidx.core.graphics.ColorUtils.compositeColors(backgroundWithAlpha, color)
        }

        /**
         * Returns false when there is no current token; otherwise true while the present time is
         * not after the token's a value, so an exactly equal time still counts.
         */
        @JvmStatic
        fun isAccessTokenValid(): Boolean {
            val token: AccessToken? = getCurrentAccessToken()
            return if (token != null) !Date().after(token.a) else false
        }

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? {
            return com.facebook.f_2.f.x().c
        }

        /**
         * The message comes first and the condition second; the message is used only when b is
         * false.
         */
        @JvmStatic
        fun checkArgument(s: String, b: Boolean) {
            if (!b) {
                throw IllegalArgumentException(s)
            }
        }

        /**
         * Nothing is returned, so callers keep using their own reference; only null throws, with
         * NullPointerException carrying message.
         */
        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * An empty string throws a bare Exception before any parsing. The text is encoded with the
         * platform default charset and handed to parseVastXml; any failure there is logged through
         * uc.c_2.a.b under VastXmlParser and replaced by a new Exception without a message. The
         * stream is closed in finally, where a close failure is only logged, and a document with
         * no VAST start tag yields null.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun parseVastString(vastStr: String): yc.p_2? {
            if (TextUtils.isEmpty(vastStr)) {
                throw Exception()
            }
            var vastXMLEntity: yc.p_2? = null
            var inputStream: InputStream? = null
            try {
                inputStream =
                    ByteArrayInputStream(vastStr.toByteArray(Charset.defaultCharset()))
                vastXMLEntity = parseVastXml(inputStream)
            } catch (e: Exception) {
                uc.c_2.a.b("VastXmlParser", e)
                throw Exception()
            } finally {
                try {
                    inputStream?.close()
                } catch (e: Exception) {
                    uc.c_2.a.b("VastXmlParser", e)
                }
            }
            return vastXMLEntity
        }

        /**
         * Null input, or a document whose first event is END_DOCUMENT, throws. Namespace
         * processing is off, so tag names are compared exactly as written, and the null encoding
         * passed to setInput lets the parser detect the encoding. The scan hands the parser to
         * yc.p_2, with 0 as the second argument, at the first START_TAG for which yc.q_2.e(name,
         * "VAST") holds, so <Wrapper><VAST> still reaches VAST; reaching any END_TAG or
         * END_DOCUMENT first returns null.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun parseVastXml(inputStream: InputStream?): yc.p_2? {
            if (inputStream == null) {
                throw Exception()
            }
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(inputStream, null)

            var event: Int = parser.next()

            if (event == XmlPullParser.END_DOCUMENT) {
                throw Exception()
            }
            while (event != XmlPullParser.END_TAG && event != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    if (yc.q_2.e(parser.name, "VAST")) {
                        return yc.p_2(parser, 0)
                    } else {
                        event = parser.next()
                    }
                } else {
                    event = parser.next()
                }
            }
            return null
        }

        /**
         * A null message counts as empty, and an empty message on a SocketTimeoutException becomes
         * "timeout", which errorCodeFromMessage maps to CONNECTION_TIMED_OUT. When the message
         * still maps to UNKNOWN, the exception type decides: SocketTimeoutException is checked
         * first and gives CONNECTION_TIMED_OUT, any other IOException gives UNKNOWN_IO_ERROR, and
         * anything else stays UNKNOWN. The exception is attached with setThrowable before the
         * value is returned.
         */
        @JvmStatic
        fun errorCodeFromException(e: Exception): DownloadError {
            var message: String? = e.message
            if (message == null) {
                message = ""
            }
            if (e is SocketTimeoutException && message.isEmpty()) {
                message = "timeout"
            }
            var errorCode = errorCodeFromMessage(message)
            val unknownCode = DownloadError.UNKNOWN
            if (errorCode == unknownCode && e is SocketTimeoutException) {
                errorCode = DownloadError.CONNECTION_TIMED_OUT
            } else if (errorCode == unknownCode && e is IOException) {
                errorCode = DownloadError.UNKNOWN_IO_ERROR
            }
            errorCode.setThrowable(e)
            return errorCode
        }

        /**
         * Tests run from top to bottom and the first match wins, so a message containing both
         * "timeout" and "Failed to connect" maps to CONNECTION_TIMED_OUT, not
         * REQUEST_NOT_SUCCESSFUL. Matching mixes whole-string equals with substring contains, and
         * most tests ignore case, but those passing false to contains are case-sensitive. Null,
         * empty or unmatched text gives UNKNOWN.
         */
        @JvmStatic
        fun errorCodeFromMessage(message: String?): DownloadError {
            if (message == null || message.isEmpty()) {
                return DownloadError.UNKNOWN
            }
            if (message.equals("request_with_file_path_already_exist", ignoreCase = true)
                || message.contains("UNIQUE constraint failed: requests._file (code 2067)", true)
            ) {
                return DownloadError.REQUEST_WITH_FILE_PATH_ALREADY_EXIST
            } else if (message.contains("UNIQUE constraint failed: requests._id", false)) {
                return DownloadError.REQUEST_WITH_ID_ALREADY_EXIST
            } else if (message.contains("empty_response_body", true)) {
                return DownloadError.EMPTY_RESPONSE_FROM_SERVER
            } else if (message.equals("FNC", ignoreCase = true)
                || message.equals("open failed: ENOENT (No such file or directory)", ignoreCase = true)
            ) {
                return DownloadError.FILE_NOT_CREATED
            } else if (message.contains("recvfrom failed: ETIMEDOUT (Connection timed out)", true)
                || message.contains("timeout", true)
                || message.contains("Software caused connection abort", true)
                || message.contains("Read timed out at", true)
            ) {
                return DownloadError.CONNECTION_TIMED_OUT
            } else if (message.equals("java.io.IOException: 404", ignoreCase = true)
                || message.contains("No address associated with hostname", false)
            ) {
                // A message holding both "No address associated with hostname" and "Unable to
                // resolve host" gets HTTP_NOT_FOUND, because this test comes first.
                return DownloadError.HTTP_NOT_FOUND
            } else if (message.contains("Unable to resolve host", false)) {
                return DownloadError.UNKNOWN_HOST
            } else if (message.equals("open failed: EACCES (Permission denied)", ignoreCase = true)) {
                return DownloadError.WRITE_PERMISSION_DENIED
            } else if (message.equals("write failed: ENOSPC (No space left on device)", ignoreCase = true)
                || message.equals("database or disk is full (code 13)", ignoreCase = true)
            ) {
                return DownloadError.NO_STORAGE_SPACE
            } else if (message.equals("UNIQUE constraint failed: requests._id (code 1555)", ignoreCase = true)) {
                return DownloadError.REQUEST_ALREADY_EXIST
            } else if (message.equals("fetch download not found", ignoreCase = true)) {
                return DownloadError.DOWNLOAD_NOT_FOUND
            } else if (message.equals("Fetch data base error", ignoreCase = true)) {
                return DownloadError.FETCH_DATABASE_ERROR
            } else if (message.contains("request_not_successful", true)
                || message.contains("Failed to connect", true)
            ) {
                return DownloadError.REQUEST_NOT_SUCCESSFUL
            } else if (message.contains("invalid content hash", true)) {
                return DownloadError.INVALID_CONTENT_HASH
            } else if (message.contains("download_incomplete", true)) {
                // This maps to UNKNOWN_IO_ERROR, the same value the IOException fallback in
                // errorCodeFromException uses.
                return DownloadError.UNKNOWN_IO_ERROR
            } else if (message.contains("failed_to_update_request", true)) {
                return DownloadError.FAILED_TO_UPDATE_REQUEST
            } else if (message.contains("failed_to_add_completed_download", true)) {
                return DownloadError.FAILED_TO_ADD_COMPLETED_DOWNLOAD
            } else if (message.contains("fetch_file_server_invalid_response_type", true)) {
                return DownloadError.FETCH_FILE_SERVER_INVALID_RESPONSE
            } else if (message.contains("request_does_not_exist", true)) {
                return DownloadError.REQUEST_DOES_NOT_EXIST
            } else if (message.contains("no_network_connection", true)) {
                return DownloadError.NO_NETWORK_CONNECTION
            } else if (message.contains("file_not_found", true)) {
                return DownloadError.FILE_NOT_FOUND
            } else if (message.contains("fetch_file_server_url_invalid", true)) {
                return DownloadError.FETCH_FILE_SERVER_URL_INVALID
            } else if (message.contains("request_list_not_distinct", true)) {
                return DownloadError.ENQUEUED_REQUESTS_ARE_NOT_DISTINCT
            } else if (message.contains("enqueue_not_successful", true)) {
                return DownloadError.ENQUEUE_NOT_SUCCESSFUL
            } else if (message.contains("cannot rename file associated with incomplete download", true)) {
                return DownloadError.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE
            } else if (message.contains("file_cannot_be_renamed", true)) {
                return DownloadError.FAILED_TO_RENAME_FILE
            } else if (message.contains("file_allocation_error", true)) {
                return DownloadError.FILE_ALLOCATION_FAILED
            } else if (message.contains("Cleartext HTTP traffic to", true)) {
                return DownloadError.HTTP_CONNECTION_NOT_ALLOWED
            }
            return DownloadError.UNKNOWN
        }

        /**
         * Thin wrapper so Java callers can choose the LazyThreadSafetyMode explicitly.
         */
        @JvmStatic
        fun <T> createLazy(
            mode: LazyThreadSafetyMode,
            initializer: () -> T
        ): Lazy<T> {
            return lazy(mode, initializer)
        }

        /**
         * Uses Kotlin's default synchronized mode, where the initializer runs at most once even
         * under concurrent first access.
         */
        @JvmStatic
        fun <T> newLazy(initializer: () -> T): Lazy<T> {
            return lazy(initializer)
        }

        /**
         * Emits the cues at one event as a block lasting until the next event time. An empty cue
         * group produces nothing, even at the last index, while a non-empty group at the last
         * index throws IllegalStateException because no later time bounds it. With times 100 and
         * 250 at indices i and i + 1, the block starts at 100 and lasts 150; equal times give a
         * duration of 0, and nothing is emitted.
         */
        @JvmStatic
        fun emitCuesAtEvent(
            list: Fd.d_2,
            cuesIndex: Int,
            output: Kc.e_2
        ) {
            val eventTimeUs = list.getEventTime(cuesIndex)
            val cuesGroup = list.getCues(eventTimeUs)
            if (cuesGroup.isEmpty()) {
                return
            }

            if (cuesIndex == list.eventTimeCount - 1) {
                throw IllegalStateException()
            }

            val nextEventTimeUs = list.getEventTime(cuesIndex + 1)
            val durationUs = nextEventTimeUs - list.getEventTime(cuesIndex)
            if (durationUs > 0) {
                output.accept(Fd.a_2(cuesGroup, eventTimeUs, durationUs))
            }
        }

        /**
         * Emits cue blocks from the position in lastReturnedPositionUs.a; when that is TIME_UNSET,
         * every event from index 0 on is emitted. Otherwise the start index comes from
         * getNextEventTimeIndex, with -1 mapped to eventTimeCount, and it is stepped back by one
         * when the event just before it sits exactly at the position. When
         * lastReturnedPositionUs.b is true, the events before the start index are emitted
         * afterwards as well.
         */
        @JvmStatic
        fun emitCuesInRange(
            cueEvents: Fd.d_2,
            lastReturnedPositionUs: Fd.k,
            output: Kc.e_2,
        ) {
            val endPositionUs = lastReturnedPositionUs.a
            val nextEventTimeIndex =
                if (endPositionUs == TIME_UNSET) {
                    0
                } else {
                    var nextEventTimeIndex: Int =
                        cueEvents.getNextEventTimeIndex(endPositionUs).let {
                            if (it == -1)
                                cueEvents.eventTimeCount
                            else it
                        }
                    if (
                        nextEventTimeIndex > 0 &&
                        cueEvents.getEventTime(nextEventTimeIndex - 1) == endPositionUs
                    ) {
                        // nextEventTimeIndex points at an event at endPositionUs. We need
                        // nextEventTimeIndex to point after this event so that it's not included
                        // in the loop below, so we decrement it to exclude this event.
                        --nextEventTimeIndex
                    }
                    nextEventTimeIndex
                }

            // Worked case: events at 0, 100 and 200, position 150 and a returned index of 2. Event
            // 1 is at 100, not 150, so the index stays 2; if the cues at 150 are non-empty and 150
            // < 200, a block of those cues starting at 150 with duration 50 is emitted and
            // firstEventIncomplete is set, and the loop below then continues from index 2.
            var firstEventIncomplete = false
            if (endPositionUs != TIME_UNSET && nextEventTimeIndex < cueEvents.eventTimeCount) {
                val firstReturnedCuesAfterLastReturnedPosition =
                    cueEvents.getCues(endPositionUs)
                val firstNextCuesAfterLastReturnedPosition =
                    cueEvents.getEventTime(nextEventTimeIndex)
                if (
                    !firstReturnedCuesAfterLastReturnedPosition.isEmpty()
                    && lastReturnedPositionUs.a < firstNextCuesAfterLastReturnedPosition
                ) {
                    output.accept(
                        Fd.a_2(
                            firstReturnedCuesAfterLastReturnedPosition,
                            lastReturnedPositionUs.a,
                            firstNextCuesAfterLastReturnedPosition - lastReturnedPositionUs.a,
                        )
                    )
                    firstEventIncomplete = true
                }
            }

            for (cuesEventIndex in nextEventTimeIndex until cueEvents.eventTimeCount) {
                emitCuesAtEvent(cueEvents, cuesEventIndex, output)
            }
            // Continuing the case above with b true: lastEventWithinCurrentPositionIndex is 1, so
            // only event 0 is emitted again, followed by a partial block of the cues at 150 that
            // starts at event 1's time 100 and lasts 150 - 100 = 50.
            if (lastReturnedPositionUs.b) {
                // Include any events that immediately follow the current position.
                val lastEventWithinCurrentPositionIndex =
                    if (firstEventIncomplete) {
                        nextEventTimeIndex - 1
                    } else {
                        nextEventTimeIndex
                    }
                for (cuesEventIndex in 0 until lastEventWithinCurrentPositionIndex) {
                    emitCuesAtEvent(cueEvents, cuesEventIndex, output)
                }

                // Emit a partially complete event with just an end timestamp.
                if (firstEventIncomplete) {
                    val lastReturnedPositionUsCues = cueEvents.getCues(endPositionUs)
                    val firstNextCuesAfterLastReturnedPosition =
                        cueEvents.getEventTime(lastEventWithinCurrentPositionIndex)
                    output.accept(
                        Fd.a_2(
                            lastReturnedPositionUsCues,
                            firstNextCuesAfterLastReturnedPosition,
                            endPositionUs - firstNextCuesAfterLastReturnedPosition,
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun resolveColorAttr(@AttrRes colorRes: Int, context: Context, @ColorInt defaultValue: Int):
            Int {
            // When n0 yields null, defaultValue is returned. Otherwise a non-zero resourceId is
            // resolved through ContextCompat.getColor, and a zero id means data is used as the
            // color itself; the local colorRes shadows the parameter of the same name.
            val colorAttr: TypedValue? = h4.a_2.n0(colorRes, context)
            val colorRes =
                colorAttr?.let {
                    // resId will be 0 if the attribute value is a literal integer.
                    val resId = it.resourceId
                    if (resId != 0) androidx.core.content.ContextCompat.getColor(context, resId) else it.data
                }
                    ?: defaultValue
            return colorRes
        }

        // Resolves a color attribute against the view's context.
        @JvmStatic
        fun getViewColorAttr(@AttrRes viewType: Int, view: View): Int {
            val context = view.context
            // p0 receives the view's class canonical name alongside the attribute; unlike
            // resolveColorAttr, no default value is offered here.
            val value = h4.a_2.p0(view.context, viewType, view.javaClass.canonicalName)
            val resId = value.resourceId
            return if (resId != 0) androidx.core.content.ContextCompat.getColor(context, resId) else value.data
        }

        /**
         * Tries three lookups in order: the plain name, the name wrapped in backticks, and, only
         * on API 25 or lower with a non-empty name, a scan for a column ending in "." plus the
         * name, or ending in the R5.a_2.m result when the column starts with a backtick. For the
         * name "id", a column "users.id" matches; the length test of at least name.length + 2
         * requires one character before the dot. If nothing matches, an IllegalArgumentException
         * lists the available columns, or "unknown" if they cannot be read.
         */
        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            var columnIndex = c.getColumnIndex(name)
            if (columnIndex < 0) {
                columnIndex = c.getColumnIndex("`$name`")
                if (columnIndex < 0) {
                    columnIndex = -1
                    // Older SQLite versions may report columns prefixed with the table name.
                    if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                        val columnNames = c.columnNames
                        val suffix = ".$name"
                        val quotedSuffix = R5.a_2.m('`', ".", name)
                        for ((index, columnName) in columnNames.withIndex()) {
                            if (columnName.length >= name.length + 2
                                && (columnName.endsWith(suffix)
                                    || columnName[0] == '`' && columnName.endsWith(quotedSuffix))
                            ) {
                                columnIndex = index
                                break
                            }
                        }
                    }
                }
            }
            if (columnIndex >= 0) {
                return columnIndex
            }
            val availableColumns = try {
                c.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }

        // Removes trailing commas that directly precede a closing bracket.
        @JvmStatic
        fun compactJson(json: String): String {
            // Newlines are dropped first, then one pass tracks whether the current character is
            // inside double quotes. A comma outside quotes is remembered, spaces keep it pending,
            // any other character clears it, and a closing brace or bracket outside quotes turns
            // the pending comma into a space. So "[1, 2, ]" becomes "[1, 2  ]": the length is
            // unchanged, and commas followed by content are left alone.
            val cleanedJson = json.replace("\n", "")
            val emptyEnclosures = setOf('}', ']')
            val builder = StringBuilder(cleanedJson)

            var isInQuotes = false
            var pendingCommaIndex = -1

            var builderIndex = 0
            while (builderIndex < builder.length) {
                val char = builder[builderIndex++]

                if (char == '\"') {
                    isInQuotes = !isInQuotes
                } else if (!isInQuotes && char == ',') {
                    pendingCommaIndex = builderIndex - 1
                } else if (!isInQuotes && emptyEnclosures.contains(char) && pendingCommaIndex != -1) {
                    builder.setCharAt(pendingCommaIndex, ' ')
                    pendingCommaIndex = -1
                } else if (char != ' ') {
                    pendingCommaIndex = -1
                }
            }
            return builder.toString()
        }

        // Suspends until the task completes and returns its result.
        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T {
            // A completed task is answered at once: its exception is rethrown, a cancelled task
            // throws CancellationException, and otherwise its result is returned. A pending task
            // suspends the coroutine until the listener, run on the executor ng.a_2.a, resumes it
            // with the result, resumes it with the exception, or cancels the continuation when the
            // task was cancelled, which reaches the caller as CancellationException.
            if (task.isComplete) {
                val e = task.exception
                return if (e != null) {
                    throw e
                } else if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                } else {
                    task.result
                }
            } else {
                return suspendCancellableCoroutine { cont ->
                    task.addOnCompleteListener(ng.a_2.a) { completed ->
                        val e = completed.exception
                        if (e == null) {
                            if (completed.isCanceled) {
                                cont.cancel()
                            } else {
                                cont.resume(completed.result)
                            }
                        } else {
                            cont.resumeWithException(e)
                        }
                    }
                }
            }
        }

        /**
         * Reads headers with M2.f_2.c until one whose a equals expectedId, logging every id it
         * passes over. Each skipped header costs 8 plus b bytes, plus one more when b is odd, so b
         * = 13 skips 22 bytes. A skip above Int.MAX_VALUE throws the J1.A_2 built by J1.A_2.b, and
         * the matching header is returned as read.
         */
        @JvmStatic
        @Throws(J1.A_2::class)
        fun findWavChunk(expectedId: Int, input: f2.i_2, scratch: M1.l_2): M2.f_2 {
            var chunkHeader = M2.f_2.c(input, scratch)
            while (chunkHeader.a != expectedId) {
                M1.k.x(chunkHeader.a, "Ignoring unknown WAV chunk: ", "WavHeaderReader")
                var bytesToSkip: Long = 8L + chunkHeader.b
                if (chunkHeader.b % 2 != 0L) {
                    bytesToSkip++
                }

                if (bytesToSkip > Int.MAX_VALUE) {
                    throw J1.A_2.b("Chunk is too large (~2GB+) to skip; id: " + chunkHeader.a)
                }

                input.skipFully(bytesToSkip.toInt())
                chunkHeader = M2.f_2.c(input, scratch)
            }

            return chunkHeader
        }

        @JvmStatic
        fun formatJsonForDisplay(json: String): CharSequence {
            // Blank input, including whitespace only, gives an empty string with no spans.
            if (json.isBlank()) return ""

            return try {
                // A successful ReferrerHolder.parseJson result is rendered at indent level 0 into
                // a new SpannableStringBuilder; any Exception from parsing or rendering falls to
                // the catch below.
                val jsonElement = ReferrerHolder.parseJson(json)
                SpannableStringBuilder().apply {
                    appendJsonElement(this, jsonElement, 0)
                }
            } catch (e: Exception) {
                // Input that cannot be parsed is shown whole, in red, with a prefix telling
                // com.google.gson.JsonSyntaxException failures apart from other errors.
                val prefix =
                    if (e is com.google.gson.JsonSyntaxException) "[JSON format error]:\n"
                    else "[Syntax error]:\n"
                SpannableStringBuilder("$prefix$json").apply {
                    setSpan(
                        ForegroundColorSpan(Color.RED),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        /**
         * Renders one Gson element recursively, placing nested values at level + 1. Objects print
         * each key quoted and colored, a colon, the value, and a comma after every entry but the
         * last, while an empty object prints "{}". Arrays color their brackets and separating
         * commas, and an empty array still prints "[", a newline and the indented "]". A level-0
         * object with key a and value 1 renders as "{", a newline, two spaces, "a": 1, a newline
         * and "}".
         */
        @JvmStatic
        fun appendJsonElement(builder: SpannableStringBuilder, element: com.google.gson.JsonElement, level: Int) {
            when {
                element is com.google.gson.JsonObject -> {
                    val obj = element.asJsonObject
                    if (obj.size() == 0) {
                        builder.append("{}")
                        return
                    }

                    builder.append("{\n")
                    obj.entrySet().forEachIndexed { index, entry ->
                        appendIndent(builder, level + 1)
                        appendColoredText(builder, "\"${entry.key as String}\"", 0xFF2A7AE2.toInt())
                        builder.append(": ")
                        appendJsonElement(builder, entry.value as com.google.gson.JsonElement, level + 1)
                        if (index < obj.size() - 1) {
                            builder.append(",")
                        }
                        builder.append("\n")
                    }
                    appendIndent(builder, level)
                    builder.append("}")
                }

                element is com.google.gson.JsonArray -> {
                    appendColoredText(builder, "[\n", 0xFF9C27B0.toInt())
                    val array = element.asList()
                    array.forEachIndexed { index, item ->
                        appendIndent(builder, level + 1)
                        appendJsonElement(builder, item as com.google.gson.JsonElement, level + 1)
                        if (index < array.size - 1) {
                            appendColoredText(builder, ",\n", 0xFF9C27B0.toInt())
                        } else {
                            builder.append("\n")
                        }
                    }
                    appendIndent(builder, level)
                    appendColoredText(builder, "]", 0xFF9C27B0.toInt())
                }

                // Booleans and numbers share one color. Strings use JsonPrimitive.toString, which
                // gives the JSON form with quotes and escapes, so the value a"b is shown as
                // "a\"b".
                element is com.google.gson.JsonPrimitive -> {
                    val primitive = element.asJsonPrimitive
                    when {
                        primitive.isBoolean -> {
                            appendColoredText(builder, primitive.asBoolean.toString(), 0xFF009688.toInt())
                        }
                        primitive.isNumber -> {
                            appendColoredText(
                                builder,
                                primitive.asNumber.toString(),
                                0xFF009688.toInt()
                            )
                        }
                        primitive.isString -> {
                            val str = primitive.toString()
                            appendColoredText(builder, str, 0xFFD17F00.toInt())
                        }
                    }
                }

                element is com.google.gson.JsonNull -> {
                    appendColoredText(builder, "null", 0xFF888888.toInt())
                }
            }
        }

        @JvmStatic
        fun appendIndent(builder: SpannableStringBuilder, level: Int) {
            // Two spaces per level, so level 3 adds six spaces; zero or negative levels add
            // nothing because repeat runs no iterations.
            repeat(level) { builder.append("  ") }
        }

        @JvmStatic
        fun appendColoredText(
            builder: SpannableStringBuilder,
            text: String,
            color: Int
        ) {
            // start is taken before appending, so the span covers only the new text;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this color.
            val start = builder.length
            builder.append(text)
            builder.setSpan(
                ForegroundColorSpan(color),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            // Zero passes; only negative values throw, with an IllegalArgumentException that has
            // no message.
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        // Writes alternating runs of fillValue and its negation; returns the total run length.
        @JvmStatic
        fun fillRuns(
            output: BooleanArray,
            offset: Int,
            runs: IntArray,
            fillValue: Boolean
        ):
            Int {
            // With runs [2, 1, 3], fillValue true and offset 4, positions 4 and 5 become true, 6
            // becomes false, 7 to 9 become true, and 6 is returned. The array must have room for
            // offset plus the total, or ArrayIndexOutOfBoundsException is thrown partway with the
            // earlier runs already written; a zero run writes nothing but still flips the color.
            var bar = 0
            var length = 0
            var run = 0
            var currentColor = fillValue
            while (run < runs.size) {
                val positions = offset + length
                for (j in 0 until runs[run])
                    output[positions + j] = currentColor
                length = length + runs[run]
                run++
                currentColor = !currentColor
            }
            bar = length
            return bar
        }

        @JvmStatic
        fun getMetaDataString(ctx: Context, key: String): String? {
            // An unknown package, an application whose metaData is null, or any other Exception is
            // logged at debug level under "sugar" and gives null; a bundle without the key also
            // yields null through getString.
            val packageManager = ctx.packageManager
            try {
                val appInfo = packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
                return appInfo.metaData.getString(key)
            } catch (e: Exception) {
                Log.d("sugar", "Couldn't find config value: $key")
                return null
            }
        }

        /**
         * Same guard and error handling as findDeclaredMethod, but getMethod finds only public
         * methods, including those inherited from superclasses and interfaces.
         */
        @JvmStatic
        fun findPublicMethod(c: Class<*>, s: String, vararg texts: Class<*>): Method? {
            if (G5.a_2.b(AppUtils::class.java)) {
                return null
            }
            var method: Method? = null
            return try {
                c.getMethod(s, *texts)
            } catch (nsme: NoSuchMethodException) {
                method
            } catch (t: Throwable) {
                G5.a_2.a(AppUtils::class.java, t)
                null
            }
        }

        /**
         * Same guard as the reflection helpers above. Class.forName initializes the class on
         * success, so its static initializers run here; ClassNotFoundException yields null without
         * a report, while other Throwables, such as a failing static initializer, are reported to
         * G5.a_2.a.
         */
        @JvmStatic
        fun loadClassSafely(className: String): Class<*>? {
            if (G5.a_2.b(AppUtils::class.java)) {
                return null
            }
            var c: Class<*>? = null
            return try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                c
            } catch (t: Throwable) {
                G5.a_2.a(AppUtils::class.java, t)
                null
            }
        }

        @JvmStatic
        fun <T> nullableSerializer(serializer: KSerializer<T>): KSerializer<*> {
            // The serializer is returned as is when descriptor.isNullable is true; otherwise it is
            // wrapped in vg.V_2.
            return if (serializer.descriptor.isNullable) serializer else vg.V_2(serializer)
        }

        @JvmStatic
        fun wrapSerializer(serializer: KSerializer<*>): vg.C_2 {
            return vg.C_2(vg.o0_2.a, serializer, 1)
        }

        /**
         * Accepts serialization versions up to 1 and throws com.facebook.j_2 for anything higher.
         * Required keys are read with get methods, so an absent key throws JSONException;
         * expired_permissions, data_access_expiration_time and graph_domain are optional and
         * default to an empty list, Date(0) and null. source must name a com.facebook.g_2 constant
         * exactly, or valueOf throws IllegalArgumentException. The arguments follow the
         * constructor's order: token, application id, user id, the three permission lists
         * converted by M_2.C, source, the three dates and the graph domain.
         */
        @JvmStatic
        fun accessTokenFromJson(jsonObject: JSONObject): AccessToken {
            val version = jsonObject.getInt("version")
            if (version > 1) {
                throw com.facebook.j_2("Unknown AccessToken serialization format.")
            }
            val token = jsonObject.getString("token")
            val expiresAt = Date(jsonObject.getLong("expires_at"))
            val permissionsArray = jsonObject.getJSONArray("permissions")
            val declinedPermissionsArray = jsonObject.getJSONArray("declined_permissions")
            val expiredPermissionsArray = jsonObject.optJSONArray("expired_permissions")
            val lastRefresh = Date(jsonObject.getLong("last_refresh"))
            val source = com.facebook.g_2.valueOf(jsonObject.getString("source"))
            val applicationId = jsonObject.getString("application_id")
            val userId = jsonObject.getString("user_id")
            val dataAccessExpirationTime =
                Date(jsonObject.optLong("data_access_expiration_time", 0))
            val graphDomain = jsonObject.optString("graph_domain", null)
            return AccessToken(
                token,
                applicationId,
                userId,
                M_2.C(permissionsArray),
                M_2.C(declinedPermissionsArray),
                if (expiredPermissionsArray == null) {
                    ArrayList<Any?>()
                } else {
                    M_2.C(expiredPermissionsArray)
                },
                source,
                expiresAt,
                lastRefresh,
                dataAccessExpirationTime,
                graphDomain,
            )
        }

        /** True while the device has a connected network (the music app picker's empty state). */
        @JvmStatic
        fun isConnected(context: Context): Boolean {
            // A connectivity service that is absent or of another type gives false, as does a null
            // activeNetworkInfo; only an active network whose isConnected is true counts.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager ?: return false
            @Suppress("DEPRECATION")
            return cm.activeNetworkInfo?.isConnected == true
        }
    }
}

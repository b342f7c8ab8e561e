/*
 * Adds the same headers and query parameter to every OkHttp request: a computed `sign` parameter,
 * a composed User-Agent, language and model headers, and fixed version headers. The sign and
 * User-Agent are built on the first request and kept in fields for later ones. All other headers
 * are recomputed on each call, so changes to locale or test status show up on the next request.
 */
package app.network

import android.content.Context
import android.os.Build
import appcontext.ContextHolder
import app.ads4.RemoteConfig
import com.common.secure.ApiValidator
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import util.DeviceUtils

class RequestHeaderInterceptor(private val context: Context) : Interceptor {
    /**
     * Null until the first request, then reused for every later request through this interceptor.
     */
    private var sign: String? = null
    private var userAgent: String? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()
        val httpUrlBuilder = request.url.newBuilder()

        // The signature is derived from the device UID and fixed arguments, so it is computed only
        // once.
        if (sign == null) {
            val channel = DeviceUtils.getUID(context.applicationContext)
            val signStr = ApiValidator.getSign(channel, "YOUR_APP_KEY", "84")
            sign = signStr
        }
        sign?.let {
            // Added without percent-encoding, so the signature must already be safe to place in a
            // URL.
            httpUrlBuilder.addEncodedQueryParameter("sign", it)
        }

        if (userAgent == null) {
            val applicationContext = context.applicationContext
            var country = Locale.getDefault().country
            // Falls back to "US" when the locale country contains characters outside printable
            // ASCII. An empty country passes the check and stays empty.
            if (!NetworkUtils.isPrintableAscii(country)) {
                country = "US"
            }
            var language = Locale.getDefault().language
            if (!NetworkUtils.isPrintableAscii(language)) {
                language = "en"
            }
            val channel2 = DeviceUtils.getUID(applicationContext)

            val applicationContext1: Context = ContextHolder.contextRef?.get() ?: ThemeApplication.instance!!

            // Density as a plain number string, for example "420".
            val screen = applicationContext1.resources.displayMetrics.densityDpi.toString()
            val remoteConfig = RemoteConfig.getInstance()
            // The cast of the default value throws if the key has no `String` default. Only the
            // exact value "1" gives "1"; anything else gives "0".
            val filterStatus =
                if (remoteConfig.getString("android_filter_sensitive_theme", remoteConfig.defaultValues["android_filter_sensitive_theme"] as String) == "1") "1" else "0"

            // Formatting with `Locale.US` keeps the digits ASCII whatever the device locale is.
            userAgent = String.format(
                Locale.US,
                "%s/%s (%s/%s) Country/%s Language/%s System/android Version/%s Screen/%s AbTest/0 Device/iphone Filter/%s",
                "com.themekit.lite.widgets.themes",
                "84",
                channel2,
                "YOUR_APP_KEY",
                country,
                language,
                Build.VERSION.SDK_INT.toString(),
                screen,
                filterStatus
            )
        }

        userAgent?.let {
            newRequestBuilder.addHeader("User-Agent", it)
        }

        newRequestBuilder.addHeader("Accept-Charset", "UTF-8")
        try {
            val locale = Locale.getDefault()
            // `Locale.toString` gives the underscore form, such as "en_US" or "zh_CN".
            newRequestBuilder.addHeader("Accept-Language", locale.toString())
        } catch (e: Exception) {
            newRequestBuilder.addHeader("Accept-Language", "en_US")
        }

        val model = Build.MODEL
        // OkHttp rejects header values with non-ASCII or control characters. That is why a model
        // name that fails the check is replaced with "Unknown".
        newRequestBuilder.addHeader("X-Model", if (NetworkUtils.isPrintableAscii(model)) model else "Unknown")
        newRequestBuilder.addHeader("Api-Version", "20")
        newRequestBuilder.addHeader("Res-Version", "1")

        val testResourceCode = ThemeApplication.testResourceCode
        // Read on every request, so a change to the test code applies right away.
        newRequestBuilder.addHeader("Test-Status", testResourceCode.toString())

        val newRequest = newRequestBuilder.url(httpUrlBuilder.build()).build()

        // Any failure reaches OkHttp callers as an `IOException`. An existing `IOException` is
        // wrapped too, with the original as its cause.
        return try {
            chain.proceed(newRequest)
        } catch (e: Exception) {
            throw IOException(e)
        }
    }
}

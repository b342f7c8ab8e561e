/*
 * Holds the shared, lazily built service and client handles, plus two request helpers.
 * `RequestHeaderInterceptor` uses `isPrintableAscii` to clean up header values before sending
 * them.
 */
package app.network

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ProviderFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object NetworkUtils {
    /**
     * The factory's result is cast to `ThemeApi` by `apiService`, so it must produce one or that
     * getter throws `ClassCastException`.
     */
    val apiServiceLazy: Lazy<Any?> = lazy(ProviderFactory(28))
    val otherServiceLazy: Lazy<Any?> = lazy(ProviderFactory(29))
    /**
     * The OkHttp client is built on the first read of `value` and reused afterwards.
     */
    val okHttpClientLazy: Lazy<Any?> = lazy(IndexedProvider(0))

    @JvmStatic
    fun isPrintableAscii(str: String): Boolean {
        val length = str.length
        for (i in 0 until length) {
            val charAt = str[i].code
            // Rejects control codes (31 and below) and anything from 127 up. For example, "ü"
            // (code 252) returns false. An empty string returns true.
            if (charAt <= 31 || charAt >= 127) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun createJsonBody(jsonString: String): RequestBody {
        // The media type string is well formed, so the parse gives UTF-8 JSON, and `toRequestBody`
        // encodes the text with that charset.
        return jsonString.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
    }

    /**
     * The getter locks the `NetworkUtils` object. `otherService` reads its lazy value without that
     * lock.
     */
    @get:Synchronized
    val apiService: ThemeApi
        get() = apiServiceLazy.value as ThemeApi

    /** The weather API (WeatherApi), built once. */
    val otherService: WeatherApi
        get() = otherServiceLazy.value as WeatherApi
}

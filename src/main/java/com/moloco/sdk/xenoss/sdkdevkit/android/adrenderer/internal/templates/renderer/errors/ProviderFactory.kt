/*
 * Builds whatever object the constructor's kind number asks for: a map of singleton instances
 * keyed by their own keys, VAST parsing and request objects, Compose state holders, transport
 * wrappers, list adapters, reflective SQLite method handles and Retrofit API clients. The class is
 * itself a no-argument function, so callers invoke it to get the result as Any? and cast it to the
 * type they expect. Most branches construct a new object on each call, while several read shared
 * lazies or singletons such as the persistent transport, the OkHttp client lazy and the remote
 * config.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors

import app.ads4.AdHelper
import app.ads4.RemoteConfig
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.service_locator.PersistentServices
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastAdParser
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastRequestHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.SdkCoreComponent
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.NonPersistentTransport
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.NonPersistentTransportHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportRequest
import app.ui2.TeldeRioFragment
import diy.DiyControlPresenter
import app.iconpack.ui.DiyIconPackAdapter
import iconpack.IconPackAdapter
import app.iconpack.ui.SourceBriefAdapter
import app.iconpack.ui.ThemeOptionFactory
import app.iconpack.ui.WidgetListAdapter
import io.ktor.util.logging.KtorSimpleLogger
import app.network.NetworkUtils
import app.network.ThemeApi
import app.network.WeatherApi
import app.model.SourceType
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ads.revenue.AdRevenueReporter
import sqlite.SqliteReflection
import java.lang.reflect.Method
import okhttp3.OkHttpClient

/**
 * Creates one of several lazily built instances; [kind] selects which one.
 */
class ProviderFactory(val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        // associateBy keys each instance by its key(), and when two instances return equal keys
        // the later one in the list replaces the earlier in the map.
        0 -> listOf(
            ResInstallHost.instance,
            PreviewOption.instance,
            ThemeCallbacks.instance,
            ShapeOption.instance,
            ColorOption.instance,
            FontOption.instance,
            BorderOption.instance,
            ShadowOption.instance,
            IconOption.instance,
            TextOption.instance,
            FavoriteViewModel.instance,
            FilterOption.instance,
            AdBannerHolder.instance,
            ActivityWallpaperBinding.instance,
            BaseDownloadFragment.instance,
            CropOption.instance,
            ItemViewHolder.instance,
            FrameOption.instance,
            StartInstallCoroutine.instance,
            ResourceViewModel.instance,
            MaskOption.instance,
            BlurOption.instance,
            DialogButtonListener.instance,
            TintOption.instance,
        ).associateBy { it.key() }

        1 -> VastAdParser()
        // The persistent transport is fetched with no fallback here, so an exception from
        // getPersistentTransport reaches the caller, unlike kind 7.
        2 -> VastRequestHandler(PersistentServices.getPersistentTransport())
        // Under the structural equality policy, writing a value equal by == to the current one is
        // not treated as a change. This holder starts at 0.0f, while kinds 4 and 5 start at true.
        3 -> mutableStateOf(0.0f, structuralEqualityPolicy())
        4 -> mutableStateOf(true, structuralEqualityPolicy())
        5 -> mutableStateOf(true, structuralEqualityPolicy())
        6 -> SdkCoreComponent()
        7 -> TransportRequest(
            try {
                // Any Exception thrown here is logged, and the request is then built on the shared
                // non-persistent transport instead of failing.
                PersistentServices.getPersistentTransport()
            } catch (err: Exception) {
                MolocoLogger.warn(
                    "BestAttemptHttpRequest",
                    "Failed to create PersistentHttpRequest, invoking NonPersistendHttpRequest",
                    err,
                )
                NonPersistentTransportHolder.lazyInstance.value
            },
        )
        8 -> NonPersistentTransport(PersistentServices.getTransport())
        // The first two expressions are evaluated and their values thrown away, so only the last
        // line's price control value is returned.
        9 -> {
            TeldeRioFragment.DEFAULT_COLORS
            RemoteConfig.config
            AdHelper.getInstance().getDisplayTier(false).resourcePrice.control
        }
        10 -> {
            TeldeRioFragment.DEFAULT_COLORS
            // Again only the new presenter is returned, and the colors read above is discarded.
            DiyControlPresenter()
        }
        11 -> SourceBriefAdapter(SourceType.CONTROL)
        12 -> SourceBriefAdapter(SourceType.DIY_CONTROL)
        13 -> SourceBriefAdapter(SourceType.ICON)
        14 -> SourceBriefAdapter(SourceType.THEME)
        15 -> SourceBriefAdapter(SourceType.STILL_WALLPAPER)
        16 -> SourceBriefAdapter(SourceType.WIDGET)
        17 -> {
            RemoteConfig.config
            AdHelper.getInstance().getDisplayTier(false).resourcePrice.diyIcon
        }
        18 -> SourceBriefAdapter(SourceType.STILL_WALLPAPER)
        19 -> IconPackAdapter()
        20 -> DiyIconPackAdapter()
        // The data is set to an empty list before the factory is returned.
        21 -> ThemeOptionFactory().also {
            it.data = emptyList<Any>()
        }
        22 -> WidgetListAdapter().also {
            // Both watermark sets start empty.
            it.itemWatermarkRemoved = emptySet()
            it.watermarkRemoveDisabled = emptySet<String>()
        }
        23 -> KtorSimpleLogger("io.ktor.client.plugins.SaveBody")
        24 -> {
            var found: Method? = null
            try {
                // The no-argument method is looked up and made accessible so private access is
                // allowed. Any Throwable, including a missing method, leaves found as null, which
                // is then returned.
                val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                declaredMethod.setAccessible(true)
                found = declaredMethod
            } catch (ignored: Throwable) {
            }
            found
        }
        25 -> {
            // Looks up beginTransaction on the class returned by the thread-session method.
            var found: Method? = null
            try {
                // The lazy's value is taken as a Method, and its return type is the class that is
                // searched. If the lazy holds null, owner is null and the branch returns null. The
                // parameter list used is int, SQLiteTransactionListener, int, CancellationSignal.
                val methodRef = SqliteReflection.transactionMethodLazy.value as Method?
                val owner = methodRef?.returnType
                owner?.let {
                    found = it.getDeclaredMethod(
                        "beginTransaction",
                        Integer.TYPE,
                        SQLiteTransactionListener::class.java,
                        Integer.TYPE,
                        CancellationSignal::class.java,
                    )
                }
            } catch (ignored: Throwable) {
            }
            found
        }
        26 -> AdRevenueReporter()
        27 -> LinkedHashMap<Any, Any?>()
        28 -> {
            // The flag picks the test host; otherwise the production host is used. The setting
            // "theme.content.server" points both at another server (the stand-in on this machine).
            val base = System.getProperty("theme.content.server")
                ?: if (ThemeApplication.isNetTestDev) "http://dev.service.example" else "https://service.example"
            // The system property is checked first, so when it is set, isNetTestDev has no effect.
            // For example, with the property unset and the flag true, the dev host is used.
            Retrofit.Builder().apply {
                // The cast throws ClassCastException if the lazy holds anything other than an
                // OkHttpClient. Both Retrofit branches share this client and use a Gson converter.
                client(NetworkUtils.okHttpClientLazy.value as OkHttpClient)
                addConverterFactory(GsonConverterFactory.create(Gson()))
                baseUrl(base)
            }.build().create(ThemeApi::class.java)
        }
        else -> Retrofit.Builder().apply {
            // Any kind not matched above, including negative numbers and anything above 28, builds
            // the weather API client.
            client(NetworkUtils.okHttpClientLazy.value as OkHttpClient)
            addConverterFactory(GsonConverterFactory.create(Gson()))
            // The setting "weather.server" points it at another server (the stand-in on this machine).
            baseUrl(System.getProperty("weather.server") ?: "https://pro.openweathermap.org")
        }.build().create(WeatherApi::class.java)
    }
}

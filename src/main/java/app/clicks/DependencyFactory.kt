/*
 * Produces one value per index for lazy initializers: remote-config prices and coin-page settings,
 * adapters, helpers, and a background thread with its handler. invoke returns Any?, so each caller
 * must cast to the type its index yields. A mismatched index fails at the caller's cast, not here.
 * Each config case calls RemoteConfig.getInstance().getConfig(false) again, so it reads whatever
 * config that call returns at first use.
 */
package app.clicks

import app.iconpack.ui.IconPageFactory
import app.iconpack.ui.PreviewAdapter
import adapter.RemoteConfigAdapter
import app.clicks.ColorAdapter as WidgetEditAdapter
import android.graphics.Color
import android.os.Handler
import android.os.HandlerThread
import com.google.gson.Gson
import com.moloco.sdk.internal.j_2
import com.moloco.sdk.internal.ortb.model.X_2
import com.moloco.sdk.internal.ortb.model.b_2
import com.moloco.sdk.internal.ortb.model.f0_2
import com.moloco.sdk.internal.ortb.model.h0_2
import com.moloco.sdk.internal.ortb.model.h_2
import com.moloco.sdk.internal.ortb.model.k
import com.moloco.sdk.internal.ortb.model.q_2
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import app.ads4.RemoteConfig
import app.telderio.ProgressHandler as SeekBarHelper
import data.BasicsState
import net.HttpClientConfig
import net.HttpClientFactory
import store.StateHolder

/**
 * Lazy initializers shared by several screens; [index] selects which value is produced.
 */
class DependencyFactory(val index: Int) : () -> Any? {

    /**
     * The object cases build a new instance on every call. Whether one instance is shared depends
     * on the caller keeping the result.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> RemoteConfig.getInstance().getConfig(false).coinsPage.daily
            1 -> RemoteConfig.getInstance().getConfig(false).coinsPage.facebook
            2 -> RemoteConfig.getInstance().getConfig(false).coinsPage.discord
            3 -> RemoteConfig.getInstance().getConfig(false).coinsPage.share
            4 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.control
            5 -> IconPageFactory()
            6 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.icon
            7 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.diyIcon
            // Indices 8 and 11 both return resourcePrice.wallpaper.
            8 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.wallpaper
            9 -> RemoteConfigAdapter()
            10 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.theme
            11 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.wallpaper
            12 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.diyWidget
            13 -> WidgetEditAdapter()
            14 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.widget
            15 -> Unit
            16 -> Gson()
            17 -> 0
            // The thread is started before it is returned, so its looper already exists when a
            // Handler is built on it.
            18 -> {
                val thread = HandlerThread("CenterControllerView-bg")
                thread.start()
                thread
            }
            // CenterControllerView.backgroundThread must already be started, because a
            // HandlerThread has a looper only after start.
            19 -> Handler(CenterControllerView.backgroundThread.looper)
            20 -> SeekBarHelper()
            21 -> SeekBarHelper()
            22 -> BasicsState()
            23 -> true
            // The string is ARGB: alpha 0x0D (13 of 255, about 5%) over gray 0x808080.
            24 -> Color.parseColor("#0D808080")
            25 -> StateHolder()
            26 -> PreviewAdapter()
            27 -> com.moloco.sdk.acm.http.g_2(com.moloco.sdk.acm.http.b_2.httpClient, com.moloco.sdk.acm.http.b_2.apiUrl)
            28 -> HttpClientFactory.create(HttpClientConfig(4))
            else -> {
                val margin = j_2.c
                val topEnd = h_2(X_2.End, k.Top, margin)
                h0_2(topEnd, topEnd, b_2(X_2.Center, k.Bottom, margin), f0_2(X_2.Start, k.Top, margin), q_2())
            }
        }
    }
}

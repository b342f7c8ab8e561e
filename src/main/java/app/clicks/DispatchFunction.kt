/*
 * Packs many unrelated one-argument callbacks into one Function1 class, so one type can serve for
 * each lambda the app and its libraries need. A caller builds it with a captured target and a kind
 * number, and invoke switches on that number to pick a branch. Each branch casts both the target
 * and the argument to the types it expects, so a mismatched pair fails with ClassCastException at
 * call time rather than at construction. Most branches return Unit; kinds 4, 5, 10 and 18 return
 * whatever their inner call returns.
 */
package app.clicks

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import bindings.RequestOwner
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallIconActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetEditActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.toSourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.LoadState
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView
import com.moloco.sdk.internal.MolocoLogger
import com.elbelix.widget.wallpaper.centercontroller.views.MusicDetailsControllerView
import app.model.SourceType as ResourceType
import layouts.ListPageBinding
import screens.AsyncListFragment
import screens.AsyncListTask
import screens.CountFragment
import app.ui2.FavoriteDetailsFragment as FavoriteListFragment
import billing.AdsConfig.FlagHolder
import screens.LoadStateFragment
import screens.SimpleListFragment
import screens.SimpleListTask
import screens.ThemeListFragment

import java.util.concurrent.Callable

import kotlin.coroutines.Continuation

/**
 * The target is fixed at construction and only read, never replaced, so one instance always runs
 * the same branch against the same object.
 */
class DispatchFunction(@JvmField val target: Any?, @JvmField val kind: Int) :
    Function1<Any?, Any?> {

    /**
     * Same as the primary constructor but with kind first; the middle argument is ignored.
     */
    constructor(kind: Int, unused: Any?, target: Any?) : this(target, kind)

    // kind selects which of the shared callback bodies runs
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // A false flag leaves the view untouched, so the banner is hidden only on true and
            // never shown again here.
            if (p1 as Boolean) {
                target as Try2InstallIconActivity
                target.binding.textLoading.let {
                    (it as AdNewBigMediumBannerView).setAdVisible(false)
                }
            }
            Unit
        }

        1 -> {
            if (p1 as Boolean) {
                target as WidgetEditActivity
                target.binding.appOpenAd.let {
                    (it as AdNewMediumBannerView).hideAd(false)
                }
            }
            Unit
        }

        2 -> {
            (p1 as Float).let {
                target as MusicDetailsControllerView
                // The argument is a progress fraction scaled by the track duration, for example
                // 0.25 with a duration of 200000 gives 50000, which is then formatted into the
                // current-time label.
                val current = (it * target.musicInfo.duration).toLong()
                (target.views.tvCurrentTime as TextView).text = MusicDetailsControllerView.formatTime(current)
            }
            Unit
        }

        3 -> {
            (p1 as j3.a_2).let {
                target as a3.E_2
                target.g = it
            }
            Unit
        }

        // Unlike most branches, this returns the call's result to the caller instead of Unit.
        4 -> (p1 as a3.e_2).let {
            target as a3.J_2
            target.g(it)
        }

        5 -> {
            // The argument is only type-checked; the result of the stored Callable is returned as
            // is.
            p1 as i3.a_2
            ((target as Xa.z_2).b as Callable<*>).call()
        }

        6 -> (p1 as i3.a_2).let { connection ->
            val entity = target as FavoriteResEntity?
            if (entity != null) {
                // A null entity skips both the delete and the follow-up call; use closes the
                // statement even if binding or executing throws, and the key is bound to parameter
                // index 1.
                connection.n0("DELETE FROM `favoriteRes` WHERE `key` = ?").use { statement ->
                    statement.q(1, entity.key)
                    statement.h0()
                }
                // Runs only after the delete statement has been closed.
                Cg.b_2.B(connection)
            }
            Unit
        }

        7 -> (p1 as bf.e_2).let {
            val pluginsKey = app.net.body.D_2.a
            // Serves as the factory for the installed-plugins store, so it is created only on
            // first lookup for that key.
            val createPlugins = DispatchSupplier(25)
            val installedPlugins = it.i.a(pluginsKey, createPlugins) as sf.e_2
            val configurations = it.k_2.b
            @Suppress("UNCHECKED_CAST")
            val plugin = target as app.net.body.C_2<Any, Any>
            // Every plugin must have a configuration entry under its key; a missing one throws
            // NullPointerException before anything is installed.
            val entry = configurations[plugin.key]!!
            @Suppress("UNCHECKED_CAST")
            val pluginData = plugin.q(entry as (Any) -> Unit)
            plugin.f(pluginData, it)
            // The plugin data is recorded under the key only after plugin.f has run with it, so a
            // failure there leaves no entry behind.
            installedPlugins.e(plugin.key, pluginData)
            Unit
        }

        8 -> {
            // The Throwable, null or not, is ignored; the target is closed in every case.
            p1 as Throwable?
            (target as ff.c_2).close()
            Unit
        }

        9 -> {
            (p1 as ImageView).let {
                ag.n_2.b0(it, target as com.facebook.internal.x_2)
            }
            Unit
        }

        10 -> {
            @Suppress("UNCHECKED_CAST")
            val continuation = p1 as Continuation<Any?>
            target as com.moloco.sdk.acm.db.e_2
            Uf.a_2.g(target, continuation)
        }

        11 -> {
            (p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2).let {
                target as com.moloco.sdk.internal.publisher.N_2
                target.r.a(it)
            }
            Unit
        }

        12 -> {
            (p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2).let {
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.q_2
                target.a(it)
            }
            Unit
        }

        13 -> {
            (p1 as of.n_2).let {
                target as com.google.android.material.appbar.e_2
                com.facebook.appevents.h_2.d(
                    it,
                    (target.b as com.moloco.sdk.internal.services.bidtoken.h_2).b,
                    null
                )
            }
            Unit
        }

        14 -> {
            (p1 as g0.d_2).let {
                target as e0.d_2
                val bitmap: Bitmap = target.a
                val tileWidth = bitmap.width.toFloat()
                val tileHeight = bitmap.height.toFloat()
                val width = d0.e_2.d(it.n())
                val height = d0.e_2.b(it.n())
                // tile the bitmap over the whole canvas
                var left = 0f
                // Columns and rows step by the bitmap size until they pass the canvas size, for
                // example a 100 by 50 bitmap on a 250 by 120 canvas draws at left 0, 100 and 200
                // and top 0, 50 and 100, so nine copies, with the last ones running past the
                // edges.
                while (left < width) {
                    var top = 0f
                    while (top < height) {
                        it.j(
                            target,
                            r5.i_2.b(left, top), 1f, g0.f_2.b, null,
                            3
                        )
                        top += tileHeight
                    }
                    left += tileWidth
                }
            }
            Unit
        }

        15 -> {
            (p1 as app.net.body.T_2).let {
                // Kinds 15 and 16 set the same builder fields and differ only in the number given
                // to If.c_2, the target type and the number given to Q9.D_2.
                val timeout = If.c_2(10)
                it.c = ag.u_2(true, timeout)
                it.b = app.net.body.P_2(true)
                val cacheLoader =
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k(1)
                it.f = 10
                it.a = cacheLoader
                it.e = Q9.D_2(target as RequestOwner, 3)
            }
            Unit
        }

        16 -> {
            (p1 as app.net.body.T_2).let {
                val timeout = If.c_2(11)
                it.c = ag.u_2(true, timeout)
                it.b = app.net.body.P_2(true)
                val cacheLoader =
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k(1)
                it.f = 10
                it.a = cacheLoader
                it.e = Q9.D_2(target as ListPageBinding, 4)
            }
            Unit
        }

        17 -> {
            (p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i_2).let {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(it)
            }
            Unit
        }

        18 -> (p1 as List<*>).let {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.D_2.a(
                it,
                target as com.moloco.sdk.common_adapter_internal.a_2
            )
        }

        19 -> {
            (p1 as Boolean).let {
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2
                val timer = target.w
                // A true flag with no time left does nothing at all, so no timer is restarted.
                if (it) {
                    // restart only while time remains
                    if (timer.a > 0u) {
                        timer.a(timer.a.toLong())
                    }
                } else {
                    MolocoLogger.info("LinearGoNextActionImpl", "Canceling timer")
                    // The job may be absent, in which case cancelling is skipped after the log
                    // line.
                    val job: dg.r0_2? = timer.e as dg.A0_2?
                    job?.a(null)
                }
            }
            Unit
        }

        20 -> {
            target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.M0_2
            p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
            // With no listener set, the error is dropped without being converted.
            target.adShowListener?.a(I5.b_2.d(p1))

            Unit
        }

        21 -> {
            val url = p1 as String
            target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.N0_2
            val controller = target.e
            val clickEvent = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.r_2(
                controller,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.u_2.ClickThrough,
                null
            )
            // The click-through event is handed over before the URL, and a missing controller.d
            // means the URL goes nowhere.
            dg.E_2.D(controller.b, null, null, clickEvent, 3)
            controller.d?.a(url)
            Unit
        }

        22 -> {
            (p1 as Boolean?).let {
                target as FlagHolder
                // A null flag throws NullPointerException instead of leaving the previous value.
                target.value = it!!
            }
            Unit
        }

        23 -> (p1 as List<FavoriteResEntity>?).let {
            target as FavoriteListFragment
            // For the theme source type both THEME and BIG_THEME entries pass, so a list of one
            // THEME, one BIG_THEME and one entry of another type yields two items; other source
            // types keep only an exact type match.
            if (it != null && !it.isEmpty()) {
                val loadFailList = it.toMutableList().filter { entity ->
                    if (target.sourceType == ResourceType.THEME) {
                        entity.type == ResourceType.THEME.value || entity.type == ResourceType.BIG_THEME.value
                    } else {
                        entity.type == target.sourceType.value
                    }
                }.map { entity -> entity.toSourceBrief() }
                // The list is shown even when filtering removes every entry, so an empty adapter
                // can appear instead of the no-data view.
                target.binding.progressBar.visibility = View.GONE
                target.binding.noDataView.visibility = View.GONE
                target.binding.recyclerView.visibility = View.VISIBLE
                target.listAdapter().setItems(loadFailList)
            } else {
                // The progress bar is not hidden on this path.
                target.binding.recyclerView.visibility = View.GONE
                target.binding.noDataView.visibility = View.VISIBLE
            }
            Unit
        }

        24 -> (p1 as List<*>?).let {
            // A null list throws NullPointerException before the task is created.
            val list = it!!
            target as AsyncListFragment
            val scope =
                androidx.lifecycle.i0_2.i(target)
            // The list goes to AsyncListTask together with the fragment's lifecycle scope, so the
            // work is tied to that fragment.
            dg.E_2.D(
                scope,
                kg.e_2.c,
                null,
                AsyncListTask(target, list, null),
                2
            )
            Unit
        }

        25 -> (p1 as List<*>?).let {
            target as ThemeListFragment
            (target.binding().loading as ProgressBar).visibility = View.GONE
            // A null list throws here, after the loading indicator has already been hidden.
            val list = it!!
            (target.binding().rvTheme as RecyclerView).visibility = View.VISIBLE
            target.adapter().setData(list)
            val onDataLoadListener = target.dataLoadListener
            // The listener, if set, receives the item count, for example 12 for a 12-item list.
            onDataLoadListener?.onDataLoaded(list.size)
            Unit
        }

        26 -> (p1 as List<*>).let {
            target as SimpleListFragment
            (target.binding.progress as ProgressBar).visibility = View.GONE
            // The progress bar is hidden on both paths; only a non-empty list reaches
            // SimpleListTask.
            if (it.isEmpty()) {
                (target.binding.recycler as RecyclerView).visibility = View.GONE
                (target.binding.emptyText as TextView).visibility = View.VISIBLE
            } else {
                val scope =
                    androidx.lifecycle.i0_2.i(target)
                dg.E_2.D(
                    scope,
                    kg.e_2.c,
                    null,
                    SimpleListTask(target, it, null),
                    2
                )
            }
            Unit
        }

        27 -> {
            p1 as Int?
            target as CountFragment
            Unit
        }

        28 -> (p1 as LoadState).let {
            target as LoadStateFragment
            // Error and Success show opposite views, and only in the error state is the empty view
            // enabled, so it can take input there.
            if (it is LoadState.Error) {
                (target.binding.empty as ListNoDataView).visibility = View.VISIBLE
                (target.binding.rvTheme as RecyclerView).visibility = View.GONE
                (target.binding.loading as ProgressBar).visibility = View.GONE
                (target.binding.empty as ListNoDataView).isEnabled = true
            } else {
                if (it !is LoadState.Success) {
                    // Any LoadState other than Error or Success throws instead of leaving the
                    // views unchanged.
                    throw NoWhenBranchMatchedException()
                }
                (target.binding.empty as ListNoDataView).visibility = View.GONE
                (target.binding.rvTheme as RecyclerView).visibility = View.VISIBLE
                (target.binding.loading as ProgressBar).visibility = View.GONE
                (target.binding.empty as ListNoDataView).isEnabled = false
            }
            Unit
        }

        else -> (p1 as hf.g_2).let {
            // Every kind outside 0 to 28 falls through to this branch and forwards the argument to
            // the target's invoke.
            target as com.moloco.sdk.internal.http.a_2
            target.invoke(it)
            Unit
        }
    }
}

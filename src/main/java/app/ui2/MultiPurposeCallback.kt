/*
 * Implements many single-method callback interfaces in one class, with kind choosing the branch
 * and deciding what primary and secondary are cast to. Each branch casts those two values
 * unchecked, so a caller that pairs a kind with the wrong types gets a ClassCastException only
 * when the callback fires. The class keeps no state of its own beyond these three values and acts
 * on the objects passed in, synchronizing on them in several branches. Methods that never read
 * kind expect one fixed pair of types whatever kind holds.
 */
package app.ui2

import analytics.EventLogger
import analytics.RevenueReporter
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callback.FileCallback
import com.explorestack.protobuf.MessageOrBuilder
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.card.MaterialCardView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import com.singular.sdk.Singular
import com.singular.sdk.SingularAdData
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import io.bidmachine.AdRequest
import io.bidmachine.ApiRequest
import io.bidmachine.BidMachine
import io.bidmachine.BidMachineAd
import io.bidmachine.NetworkConfig
import databinding.ThemeInstallPartBinding.Panel as CardBinding
import kotlinx.coroutines.launch
import listener.OnSourceSelectedListener
import loader.LoaderSource
import loader.SlaveLoader
import logging.LogConfig as DebugLog
import app.ads4.AdFinishListener
import app.ui2.IconDiyFragment as HostFragment
import app.ui2.ThemeInstallControlFragment as ControlUnlockDialog
import app.ui2.LiveInstallFragment as LiveUnlockDialog
import app.ui2.WidgetListFragment2 as WidgetUnlockDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.Date
import java.util.HashMap
import org.json.JSONObject

/**
 * Shared callback object; [kind] selects which behaviour each callback method runs
 * and how [primary] and [secondary] are interpreted.
 */
class MultiPurposeCallback(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : OnSourceSelectedListener, AdFinishListener, TabLayoutMediator.TabConfigurationStrategy, FileCallback, OnPaidEventListener,
    OnCompleteListener<Any?>, Continuation<Any?, Any?>, E8.f_2, SuccessContinuation<Any?, Any?>,
    w7.i_2, w5.h_2 {

    /**
     * Builds kind 1 with the activity as primary and the host fragment as secondary.
     */
    constructor(host: HostFragment, activity: FragmentActivity) : this(1, activity, host)

    /**
     * Used by then(task) for kind 15: removes the secondary string from the collection in
     * primary's b field while holding primary's lock, and returns the task unchanged.
     */
    private fun removePendingRequest(task: Task<Any?>): Any? {
        val pool = primary as l9.h_2
        val entry = secondary as String
        synchronized(pool) {
            @Suppress("UNCHECKED_CAST")
            (pool.b as x.e_2<String, *>).remove(entry)
            return task
        }
    }

    /**
     * Used by then(task) for kind 19. On success it stores status -1 and the secondary Date in
     * milliseconds under the lock on metadata.b; on failure it calls g for an o9.f_2 exception and
     * f for any other, and does nothing when the exception is null.
     */
    private fun updateFetchStatus(task: Task<Any?>): Any? {
        val call = primary as p9.i_2
        val lastSuccessfulFetchTime = secondary as Date
        if (task.isSuccessful) {
            val metadata = call.h
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", lastSuccessfulFetchTime.time).apply()
            }
        } else {
            val exception = task.exception
            if (exception != null) {
                if (exception is o9.f_2) {
                    call.h.g()
                } else {
                    call.h.f()
                }
            }
        }
        return task
    }

    override fun onSourceSelected(source: SourceBrief) {
        (primary as SourceFragment).selectSource(source, secondary as SourceGroup)
    }

    /**
     * Assigns source and file before running the pending action so the action sees both; with no
     * pending action the loader is only updated.
     */
    override fun onFileReady(file: File) {
        val slave = primary as SlaveLoader
        slave.source = secondary as LoaderSource?
        slave.file = file
        val pendingAction = slave.pendingAction
        if (pendingAction != null) {
            pendingAction.run()
        }
    }

    /**
     * Builds one entry per format in the group, passing supports[index] for that format; kind 23
     * also computes a size limit, while every other kind passes the secondary string instead.
     */
    override fun c(
        i: Int,
        group: k7.X_2,
        supports: IntArray
    ): r8.q0_2 {
        return when (kind) {
            23 -> {
                val i1 = (secondary as IntArray)[i]
                val trackSelector = primary as w7.f_2
                val i2 = trackSelector.i
                var i3 = Int.MAX_VALUE
                // i3 stays Int.MAX_VALUE when either selector dimension i or j equals
                // Int.MAX_VALUE, and the last argument below is then true for every format.
                if (i2 != Int.MAX_VALUE && trackSelector.j != Int.MAX_VALUE) {
                    val j = trackSelector.j
                    i3 = Int.MAX_VALUE
                    for (i4 in 0 until group.a) {
                        val format = group.d[i4]
                        if (format.q > 0 && format.r > 0) {
                            val i5: Int
                            val i6: Int
                            // When k is set and the format's q > r disagrees with i > j, i5 takes
                            // i and i6 takes j; in every other case they are swapped.
                            if (trackSelector.k && (format.q > format.r != (i2 > j))) {
                                i5 = i2
                                i6 = j
                            } else {
                                i5 = j
                                i6 = i2
                            }
                            val i7 = format.q * i5
                            val i9 = format.r * i6
                            // Cross-multiplying compares the format's q:r ratio with i6:i5 without
                            // division, and the result decides which point coordinate is taken
                            // directly from the target.
                            val point: Point = if (i7 >= i9) {
                                Point(i6, z7.u_2.g(i9, format.q))
                            } else {
                                Point(z7.u_2.g(i7, format.r), i5)
                            }
                            val i10 = format.q * format.r
                            // A format counts only if q and r each reach 98% of the point,
                            // truncated, and i3 keeps the smallest q*r among those; for example a
                            // point x of 1920 needs q of at least 1881, so q 1280 is skipped.
                            if (format.q >= (point.x * 0.98f).toInt() && format.r >= (point.y * 0.98f).toInt() && i10 < i3) {
                                i3 = i10
                            }
                        }
                    }
                }
                val builder = r8.N_2.n()
                // Each entry's last argument is true when no limit was found, or when the format's
                // b() is not -1 and does not exceed i3.
                for (i4 in 0 until group.a) {
                    val b2 = group.d[i4].b()
                    builder.a(
                        w7.l_2(
                            i,
                            group,
                            i4,
                            trackSelector,
                            supports[i4],
                            i1,
                            i3 == Int.MAX_VALUE || (b2 != -1 && b2 <= i3)
                        )
                    )
                }
                builder.i()
            }
            else -> {
                // Every other kind builds w7.h_2 entries, casting primary to w7.f_2 and secondary
                // to String for each format.
                val builder = r8.N_2.n()
                for (i1 in 0 until group.a) {
                    builder.a(
                        w7.h_2(
                            i,
                            group,
                            i1,
                            primary as w7.f_2,
                            supports[i1],
                            secondary as String
                        )
                    )
                }
                builder.i()
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // tab.view is given as parent only for layout parameters, since attachToRoot is false and
        // setCustomView attaches the view.
        val view = LayoutInflater.from(primary as FragmentActivity).inflate(R.layout.home2_category_item, tab.view, false)
        tab.setCustomView(view)
        val nameView = view.findViewById<View>(R.id.category_item_name) as TextView
        val pagerAdapter = (secondary as CategoryTabsFragment).pagerAdapter
        // The tab position indexes the adapter's categories directly, so a position past their end
        // throws; a null name shows as empty text.
        val name = (pagerAdapter.categories[position] as CategoryInfo).name
        nameView.text = name ?: ""
    }

    /**
     * Submits the background task only when primary's g field and E_2.g.a() are both true, a null
     * primary counting as false; the r5.d_2.h flag is set before submission, so any later call
     * that sees it set skips the task.
     */
    fun logAppActivation() {
        val call = primary as com.facebook.internal.y_2?
        val s = secondary as String

        // A true result from any G5.a_2.b check skips the guarded work, and each catch passes the
        // Throwable to G5.a_2.a instead of rethrowing.
        if (G5.a_2.b(r5.d_2::class.java)) {
            return
        }
        var userEnabled = false
        try {
            val settingsEnabled = call?.g ?: false
            if (!G5.a_2.b(com.facebook.E_2::class.java)) {
                try {
                    com.facebook.E_2.a.e()
                    userEnabled = com.facebook.E_2.g.a()
                } catch (e: Throwable) {
                    G5.a_2.a(com.facebook.E_2::class.java, e)
                }
            }
            if (settingsEnabled && userEnabled) {
                val tracker = r5.d_2.a
                if (G5.a_2.b(tracker)) {
                    return
                }
                try {
                    if (!r5.d_2.h) {
                        r5.d_2.h = true
                        com.facebook.p_2.c().execute(com.facebook.appevents.u_2(s, 2))
                    }
                } catch (e: Throwable) {
                    G5.a_2.a(tracker, e)
                }
            }
        } catch (e: Throwable) {
            G5.a_2.a(r5.d_2::class.java, e)
        }
    }

    /**
     * Kinds 6, 7, 9, 10 and 11 pass both values to a static helper; kinds 8, 12 and the default
     * build a message string, which is only formatted when get() is called.
     */
    override fun get(): Any? {
        return when (kind) {
            6 -> AdRequest.a(primary as String?, secondary as Double?)
            7 -> AdRequest.d(primary as NetworkConfig?, secondary as String?)
            8 -> {
                "processClosed (" + (primary as io.bidmachine.i_2).l + ") - " + (secondary as io.bidmachine.k?)
            }
            9 -> ApiRequest.a(primary as Throwable?, secondary as URLConnection?)
            10 -> BidMachine.c(primary as String?, secondary as List<*>?)
            11 -> BidMachineAd.c(primary as BidMachineAd?, secondary as String?)
            12 -> {
                val json: JSONObject = io.bidmachine.K0_2.b(secondary as MessageOrBuilder?)
                String.format(
                    "[%s] %s",
                    primary as String?,
                    json
                )
            }
            else -> {
                val e = primary as nc.e_2
                e.c + " (" + e.d + ") - Header bidding collect fail - " + (secondary as Ue.a_2?)
            }
        }
    }

    /**
     * Kind 16 builds an n9.a_2 from the primary string and a version that the secondary object
     * computes for the container's Context; every other kind runs registration.f.i(container)
     * inside a trace section.
     */
    override fun i(container: cb.b_2): Any? {
        return when (kind) {
            16 -> {
                val context = container.get(Context::class.java) as Context
                val version = (secondary as n9.d_2).c(context)

                n9.a_2(primary as String, version)
            }
            else -> {
                val str = primary as String
                val registration = secondary as E8.c_2
                try {
                    // The finally block ends the section even when the call throws, keeping
                    // beginSection and endSection paired; the try block's value is what this
                    // branch returns.
                    Trace.beginSection(str)
                    registration.f.i(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Kinds 0 and 3 launch the unlock task on the activity's lifecycle scope, re-enable the
     * dialog's unlock card and log the unlock with type control or live; every other kind calls
     * onWidgetUnlocked before logging with type widget.
     */
    override fun onAdFinished() {
        when (kind) {
            0 -> {
                val call = secondary as ControlUnlockDialog
                (primary as FragmentActivity).lifecycleScope.launch(block = ControlUnlockTask(call))
                ((call.binding.unlockCard as CardBinding).root as MaterialCardView).isEnabled = true
                val bundle = Bundle()
                bundle.putString("key", call.key)
                bundle.putString("type", "control")
                EventLogger.log(bundle, "A_T_InstallA_Unlock")
            }

            3 -> {
                val call = secondary as LiveUnlockDialog
                (primary as FragmentActivity).lifecycleScope.launch(block = LiveUnlockTask(call))
                ((call.binding.unlockCard as CardBinding).root as MaterialCardView).isEnabled = true
                val bundle = Bundle()
                bundle.putString("key", call.key)
                bundle.putString("type", "live")
                EventLogger.log(bundle, "A_T_InstallA_Unlock")
                call.onUnlocked()
            }

            else -> {
                val item = secondary as WidgetItem
                // Here the roles are reversed: primary is the dialog and secondary the unlocked
                // item.
                val call = primary as WidgetUnlockDialog
                call.onWidgetUnlocked(item)
                val bundle = Bundle()
                bundle.putString("key", call.key)
                bundle.putString("type", "widget")
                EventLogger.log(bundle, "A_T_InstallA_Unlock")
            }
        }
    }

    /**
     * Ignores the task's result and passes the secondary Intent, which may be null, to primary's
     * a.
     */
    override fun onComplete(task: Task<Any?>) {
        (primary as l9.g_2).a(secondary as Intent?)
    }

    /**
     * Divides micros by one million to get currency units, for example 1,500,000 micros becomes
     * 1.5, and reports that value to the Singular SDK and to RevenueReporter.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val data = SingularAdData("AdMob", adValue.currencyCode, adValue.valueMicros / 1E06)
        val networkName = primary as String?
        val withNetwork = data.withNetworkName(networkName)
        val adType = secondary as String?
        withNetwork.withAdType(adType)
        Singular.adRevenue(data)
        val msg = "reportAdRevenue ${adValue.valueMicros / 1E06} ${adValue.currencyCode} adSource $networkName adType $adType"
        // The message is built for every event but logged only when debug logging is on.
        if (DebugLog.enabled) {
            Log.v("MediaBuyReporter", msg)
        }
        val revenue = (adValue.valueMicros / 1E06).toFloat()
        val currencyCode = adValue.currencyCode
        RevenueReporter.report(revenue, currencyCode)
    }

    /**
     * Ignores its input: stores a completed task holding the secondary result in primary's c under
     * primary's lock, then returns another completed task with the same result.
     */
    override fun then(value: Any?): Task<Any?> {
        val call = primary as p9.c_2
        val result = secondary as p9.e_2

        synchronized(call) { call.c = Tasks.forResult(result) }
        return Tasks.forResult(result)
    }

    /**
     * Kinds 15 and 19 run their helper and pass the task on; kind 20 gives the task, 0 and the
     * secondary map to primary's b; every other kind reads the response of the secondary
     * connection task.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            15 -> {
                removePendingRequest(task)
                return task
            }
            19 -> {
                updateFetchStatus(task)
                return task
            }
            20 -> {
                val call = primary as p9.i_2
                @Suppress("UNCHECKED_CAST")
                val params = secondary as HashMap<String, String>

                return call.b(task, 0L, params)
            }
            else -> {
                val call = primary as p9.n_2
                val connectionTask = secondary as Task<*>

                var integer: Int? = null
                var httpURLConnection: HttpURLConnection? = null
                try {
                    // A failed connection task becomes an IOException, so it is logged like a
                    // failed read and integer stays null.
                    if (!connectionTask.isSuccessful) {
                        throw IOException(connectionTask.exception)
                    }
                    // The finally block calls i(false) on every path, even when the task failed
                    // before i(true) ran.
                    call.i(true)
                    httpURLConnection = connectionTask.result as HttpURLConnection
                    val responseCode = httpURLConnection.responseCode
                    integer = responseCode
                    // Only HTTP 200 sets c to 8 under primary's lock and starts reading through
                    // k(connection).n().
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        synchronized(call) { call.c = 8 }
                        call.o.e(0, p9.l_2.f)
                        call.k(httpURLConnection).n()
                    }
                } catch (e: IOException) {
                    Log.d(
                        "FirebaseRemoteConfig",
                        "Exception connecting to real-time RC backend. Retrying the connection...",
                        e
                    )
                } finally {
                    p9.n_2.b(httpURLConnection)
                    call.i(false)
                    // A missing status code, or one that n_2.d accepts, is retryable: the time
                    // from n is recorded and h is called, as it also is for 200.
                    val retryable = integer == null || p9.n_2.d(integer)
                    if (retryable) {
                        call.l(Date(call.n.currentTimeMillis()))
                    }
                    if (retryable || integer == HttpURLConnection.HTTP_OK) {
                        call.h()
                    } else {
                        // Reaching here means a status code was read, so integer!! holds and the
                        // connection exists for the 403 case, whose message comes from the error
                        // stream.
                        val str = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            integer
                        )
                        val message = if (integer == HttpURLConnection.HTTP_FORBIDDEN) {
                            p9.n_2.f(httpURLConnection!!.errorStream)
                        } else {
                            str
                        }
                        call.g(o9.g_2(integer!!, message, 0))
                    }
                }
                // Every path that does not throw returns a completed task with a null result, so
                // the outcome is not visible through this value.
                return Tasks.forResult(null)
            }
        }
    }
}

// Stand-in for BidMachine's SDK core and its initialisation steps, as dispatch.TaskRunner types 1
// and 2 run them: X_2 the SDK instance (k its preferences listener, n its once-only init flag, A its
// ad listener registry, z the first launch time, q its session store), Debugger, NetworkRegistry,
// SessionManager, s0_2 (the preference keys), d0_2 (its executor dispatcher), A_2 (its init task),
// v0 (an ad listener bridge). Nothing in the app initialises BidMachine.
package io.bidmachine

import android.content.Context
import android.content.SharedPreferences
import app.util2.ListenerAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class X_2 {
    @JvmField val k = PreferencesListener()
    @JvmField val n = InitFlag()
    @JvmField val A = ListenerRegistry()
    @JvmField var z = 0L
    @JvmField val q = SessionStore()
    @JvmField var o: Any? = null
    @JvmField val p = AnalyticsConfigurator()

    fun c() {}
}

class PreferencesListener {
    val a = SharedPreferences.OnSharedPreferenceChangeListener { sp, key -> a(sp, key) }

    fun a(sp: SharedPreferences, key: String?) {}
}

class InitFlag {
    @JvmField val flag: Any = AtomicBoolean()
}

class ListenerRegistry {
    @JvmField var c: Any? = null

    fun i(listener: v0) {}

    fun h() {}
}

class SessionStore {
    fun initialize(context: Context) {}
}

class v0(@JvmField val adapter: ListenerAdapter, @JvmField val kind: Int)

class A_2(@JvmField val kind: Int, @JvmField val context: Context, @JvmField val flag: InitFlag) : Runnable {
    override fun run() {}
}

object Debugger {
    @JvmStatic
    fun setup(context: Context) {}
}

object NetworkRegistry {
    @JvmStatic
    fun registerCoreNetworks() {}

    @JvmStatic
    fun initializeNetworksAsync(context: Context, callback: Any?) {}
}

object s0_2 {
    @JvmField val i = arrayOf<String?>(null, null, null, null, null, null, null)
}

object d0_2 {
    private val dispatcher by lazy { Executors.newSingleThreadExecutor().asCoroutineDispatcher() }

    @JvmStatic
    fun Z(): CoroutineDispatcher = dispatcher
}

class SessionManager {
    companion object {
        @JvmStatic
        fun a(manager: SessionManager, context: Context) {}
    }
}

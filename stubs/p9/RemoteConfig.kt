// Stand-in for Firebase Remote Config's fetch and realtime classes, as app.ui2.MultiPurposeCallback
// kinds 19, 20 and its default then() call them: i_2 the fetch handler (h its metadata, b() a
// fetch), m_2 the metadata (a its preferences, b its lock, f()/g() a failed or throttled fetch),
// c_2 a cached config (c its task), e_2 a config, n_2 the realtime connection, l_2 its states.
package p9

import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date

class m_2(@JvmField val a: SharedPreferences) {
    @JvmField
    val b = Any()

    fun f() = synchronized(b) { a.edit().putInt("last_fetch_status", 1).apply() }

    fun g() = synchronized(b) { a.edit().putInt("last_fetch_status", 2).apply() }
}

class i_2(@JvmField val h: m_2) {
    fun b(task: Task<Any?>, minimumInterval: Long, params: Map<String, String>): Task<Any?> = Tasks.forResult(params)
}

class e_2

class c_2 {
    @JvmField
    var c: Task<*>? = null
}

class l_2 {
    companion object {
        @JvmField
        val f = l_2()
    }
}

fun interface StateListener {
    fun e(retries: Int, state: l_2)
}

fun interface Stream {
    fun n()
}

abstract class n_2(@JvmField val o: StateListener) {
    @JvmField
    var c = 0

    @JvmField
    val n: Clock = Clock { System.currentTimeMillis() }

    abstract fun i(connecting: Boolean)

    abstract fun k(connection: HttpURLConnection): Stream

    abstract fun l(retryTime: Date)

    abstract fun h()

    /** Hands a connection's server [error] to the update listeners. */
    abstract fun g(error: Exception)

    fun interface Clock {
        fun currentTimeMillis(): Long
    }

    companion object {
        @JvmStatic
        fun b(connection: HttpURLConnection?) {
            connection?.disconnect()
        }

        @JvmStatic
        fun d(code: Int): Boolean = code == 408 || code == 429 || code in 500..504

        @JvmStatic
        fun f(stream: InputStream?): String = stream?.bufferedReader()?.use { it.readText() } ?: ""
    }
}

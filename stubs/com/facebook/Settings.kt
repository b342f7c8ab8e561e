// Stand-in for the Facebook SDK's settings (E_2: a the SDK, whose e() checks it is ready; g the
// user's auto-log flag) and its executor (p_2.c()), as app.ui2.MultiPurposeCallback
// .logAppActivation calls them: the flag is off, as no consent is given here.
package com.facebook

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class E_2 {
    fun e() = Unit

    class Flag(private val value: Boolean) {
        fun a(): Boolean = value
    }

    companion object {
        @JvmField
        val a = E_2()

        @JvmField
        val g = Flag(false)

        /** Whether app events are logged (app.util2.ListenerAdapter kind 2): the auto-log flag. */
        @JvmStatic
        fun c(): Boolean = g.a()
    }
}

object p_2 {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun c(): Executor = executor

    /** The application context and id (dispatch.TaskRunner types 16 and 18); no SDK sets them here. */
    @JvmStatic
    fun a(): android.content.Context = FacebookSdk.getApplicationContext()

    @JvmStatic
    fun b(): String? = null
}

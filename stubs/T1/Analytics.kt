// Stand-in for a media player's analytics collector under shrunk names (T1): its event times
// (a_2), listeners (b_2, j_2) and the collector (e_2) whose release app.tasks2.SwitchRunnable
// kind 0 runs. The app creates none of them.
package T1

class a_2

interface b_2

class j_2 : b_2 {
    @JvmField
    var v = 0
}

class e_2 {
    /** The listener list; f() releases it. */
    class Listeners {
        fun f() {}
    }

    @JvmField
    val f = Listeners()

    /** The current event time. */
    fun a(): a_2 = a_2()

    /** Sends event [id] at [time] to each listener. */
    fun g(time: a_2, id: Int, event: We.b_2<b_2>) {}
}

// Stand-in for an SDK's countdown of pending parts (X1.f_2: lock b, done flag n, count m; a() when
// all are done, g() when a part comes back more often than counted), as app.tasks2.SwitchRunnable
// kinds 12 and 18 count it down. The app creates none.
package X1

class f_2(@JvmField val b: Any = Any(), @JvmField var n: Boolean = false, @JvmField var m: Int = 0) {
    fun a() {}
    fun g(error: Throwable) {}
}

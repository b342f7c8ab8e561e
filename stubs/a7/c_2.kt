// Stand-in for an SDK's countdown of pending parts (a7.c_2: lock a, done flag l, count k; a() when
// all are done, b() when a part comes back more often than counted), as app.tasks2.SwitchRunnable
// kind 20 counts it down. The app creates none.
package a7

class c_2(@JvmField val a: Any = Any(), @JvmField var l: Boolean = false, @JvmField var k: Int = 0) {
    fun a() {}
    fun b(error: Throwable) {}
}

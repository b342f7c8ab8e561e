// Stand-in for Firebase Crashlytics (app.user.AppUtils.getInstallTime2 records an error): the
// recorded throwables are kept in memory.
package G8

class d_2 private constructor() {
    @JvmField
    val recorded = mutableListOf<Throwable>()

    fun b(t: Throwable) {
        synchronized(recorded) { recorded.add(t) }
    }

    companion object {
        private val instance = d_2()

        @JvmStatic
        fun a(): d_2 = instance
    }
}

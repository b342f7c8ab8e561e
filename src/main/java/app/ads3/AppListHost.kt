package app.ads3

/** What AppListCollector forwards the jump-target updates to (nothing in this version makes one). */
fun interface AppListHost {
    fun onUpdate(value: Any?)
}

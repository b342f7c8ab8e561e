// Stand-in for an SDK's small cache of installed apps (utils.AppUtils.getAppLabel): entries by
// package name, each with its label.
package cache

import java.util.concurrent.ConcurrentHashMap

class ConcurrentCache(initialCapacity: Int) {
    class Entry(@JvmField var label: String)

    private val entries = ConcurrentHashMap<String, Entry>(initialCapacity)

    fun find(key: String): Entry? = entries[key]

    companion object {
        @JvmField
        var instance: ConcurrentCache? = null
    }
}

/*
 * Holds one of several behaviors selected by kind, keeping its state in two untyped slots, data
 * and text, whose contents depend on the constructor used. Kind 1 pairs a ConcurrentHashMap cache
 * with a ValueCodec for typed lookups. Kind 2 registers a receiver through a CompatDelegate, and
 * kind 3 formats content with parameters. Kind 4 caches menu wrappers, kind 5 reuses a two-slot
 * array, and kind 6 builds a MediaStoreLoader. Methods cast the slots to their kind's types, so
 * calling one on another kind can throw ClassCastException.
 */
package app.receiver

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import collection.SimpleMap
import compat.CompatDelegate
import config.ValueCodec
import header.HeaderSyntax
import header.ParamEntry
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import logging.Logger2
import mediastore.MediaStoreLoader
import menu.CompatMenuItem
import wrapper.WrappedMenuItem
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

abstract class BaseSettingsStore : SettingsContract, LoaderFactory {

    abstract fun getItemCount(): Int

    @JvmField
    val kind: Int

    @JvmField
    var data: Any? = null

    @JvmField
    var text: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                val cache = ConcurrentHashMap<Any?, Any?>()
                val codec = ValueCodec(0.toByte(), 14)
                this@BaseSettingsStore.text = cache
                this@BaseSettingsStore.data = codec
            }
            // The array is allocated once; getItemsToCall fills and returns this same array on
            // every call.
            5 -> this@BaseSettingsStore.data = IntArray(2)
            else -> this@BaseSettingsStore.data = ArrayList<Any?>()
        }
    }

    constructor(content: String, parameters: List<ParamEntry>) {
        kind = 3
        this@BaseSettingsStore.text = content
        this@BaseSettingsStore.data = parameters
    }

    constructor(context: Context?) {
        kind = 4
        this@BaseSettingsStore.text = context
    }

    constructor(context: Context?, modelClass: Class<*>?) {
        kind = 6
        this@BaseSettingsStore.text = context
        this@BaseSettingsStore.data = modelClass
    }

    constructor(delegate: CompatDelegate?) {
        kind = 2
        this@BaseSettingsStore.data = delegate
    }

    abstract fun reset()

    /**
     * Each CompatMenuItem gets one WrappedMenuItem, created on first request and cached in a
     * SimpleMap in data; other items pass through unchanged. data must be null or a SimpleMap.
     */
    open fun wrapMenuItem(item: MenuItem?): MenuItem? {
        if (item is CompatMenuItem) {
            if (data == null) {
                data = SimpleMap(0)
            }
            var wrapper = (data as SimpleMap).get(item) as MenuItem?
            if (wrapper == null) {
                wrapper = WrappedMenuItem(text as Context?, item)
                (data as SimpleMap).put(item, wrapper)
            }
            return wrapper
        }
        return item
    }

    abstract fun createIntentFilter(): IntentFilter

    open fun getBooleanValue(key: String, defaultBool: Boolean): Boolean {
        // The default also goes to getCachedValue, so a missing key or a value the codec cannot
        // read as a Boolean both end in defaultBool.
        val value: Any? = getCachedValue(key, defaultBool)
        val parsed: Boolean? = (data as ValueCodec).parseBoolean(value, null)
        return parsed ?: defaultBool
    }

    /**
     * Tries, in order: the codec's integer reading, a Double truncated toward zero, a float
     * reading, then Integer.valueOf on a string reading. A missing key gives 0.
     */
    open fun getIntValue(key: String): Int {
        val defaultInt = 0
        val value: Any? = getCachedValue(key, 0)
        val codec = data as ValueCodec
        var result: Int? = null
        if (value != null) {
            val parser = codec.parser
            val asInt: Int? = parser.asInt(value)
            if (asInt != null) {
                result = asInt
            } else if (value is Double) {
                result = value.toInt()
            } else {
                val asFloat: Float? = parser.asFloat(value)
                if (asFloat != null) {
                    result = asFloat.toInt()
                } else {
                    val asText: String? = parser.asString(value)
                    if (asText != null) {
                        try {
                            result = Integer.valueOf(asText)
                        } catch (e: Exception) {
                            Logger2.report(e)
                        }
                    }
                }
            }
        }
        return result ?: defaultInt
    }

    open fun unregisterBroadcastReceiver() {
        // Unregistering a receiver that the Context does not hold throws IllegalArgumentException,
        // which is ignored. Clearing text makes the next registration create a fresh receiver.
        val receiver = text as com.facebook.internal.d_2?
        if (receiver != null) {
            try {
                (data as CompatDelegate).context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // Ignore
            }
            this@BaseSettingsStore.text = null
        }
    }

    open fun registerBroadcastReceiver() {
        // Dropping any earlier receiver first keeps at most one registered. If the filter has no
        // actions, the method stops with text left null.
        unregisterBroadcastReceiver()
        val filter = createIntentFilter()
        if (filter.countActions() == 0) {
            return
        }

        if (this@BaseSettingsStore.text == null) {
            this@BaseSettingsStore.text = com.facebook.internal.d_2(this@BaseSettingsStore, 14)
        }
        (this@BaseSettingsStore.data as CompatDelegate).context
            .registerReceiver(text as com.facebook.internal.d_2, filter)
    }

    open fun getStringValue(key: String): String? {
        val value: Any? = getCachedValue(key, null)
        return (data as ValueCodec).toStringSafe(value)
    }

    open fun requireText(): String {
        // A null text throws UninitializedPropertyAccessException. A non-String text fails the
        // cast.
        val value = text as String?
        if (value == null) {
            throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }
        return value
    }

    open fun getCachedValue(key: Any?, defaultVal: Any?): Any? {
        // containsKey makes the default apply only to absent keys. ConcurrentHashMap rejects a
        // null key with NullPointerException.
        val cache = (this@BaseSettingsStore.text as ConcurrentHashMap<Any?, Any?>)
        return if (cache.containsKey(key)) {
            cache[key]
        } else defaultVal
    }

    open fun getItemsToCall(firstItem: Int, lastItem: Int): IntArray? {
        // For example, (2, 5) gives the shared array [2, 5], while (3, 3) or (-1, 4) gives null.
        // Callers must copy the array to keep it across calls.
        return if (firstItem >= 0 && lastItem >= 0 && firstItem != lastItem) {
            val item = data as IntArray
            item[0] = firstItem
            item[1] = lastItem
            item
        } else {
            null
        }
    }

    abstract fun following(offset: Int): IntArray?

    abstract fun preceding(offset: Int): IntArray?

    open fun findParameterValue(name: String): String? {
        // The first name that matches, ignoring case, wins. No match or an empty list gives null.
        val parameters = data as List<ParamEntry>
        for (index in 0..parameters.lastIndex) {
            val pair = parameters[index]
            if (pair.name.equals(name, ignoreCase = true)) {
                return pair.value
            }
        }
        return null
    }

    override fun toString(): String {
        if (kind == 3) {
            val parameters = data as List<ParamEntry>
            val template = text as String
            if (parameters.isEmpty()) {
                return template
            }
            // Each parameter reserves its name, its value and 3 more characters for "; " and "=".
            // For example, text/plain with charset=utf8 reserves 10 + 7 + 4 + 3 = 24, the exact
            // output length when no quoting is needed.
            var extra = 0
            for (param in parameters) {
                extra += param.value.length + param.name.length + 3
            }
            val sb = StringBuilder(template.length + extra)
            sb.append(template)
            for (index in 0..parameters.lastIndex) {
                val param = parameters[index]
                sb.append("; ").append(param.name).append("=").append(formatValue(param.value))
            }
            return sb.toString()
        } else {
            return super.toString()
        }
    }

    override fun createConverter(registry: LoaderRegistry): Loader {
        val dataClass = data as Class<*>?
        return MediaStoreLoader(
            text as Context?,
            registry.build(File::class.java, dataClass),
            registry.build(Uri::class.java, dataClass),
            dataClass
        )
    }

    // Quotes the value when it is empty or contains a separator, unless it is already quoted.
    private fun formatValue(value: String): String {
        // An empty value always ends up quoted, giving just two quote characters.
        if (value.isNotEmpty()) {
            if (isQuoted(value)) {
                return value
            } else if (value.none { HeaderSyntax.separators.contains(it) }) {
                return value
            }
        }
        val sb = StringBuilder()
        sb.append("\"")
        // Backslash and quote are escaped, and newline, carriage return and tab become \n, \r and
        // \t.
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '"' -> sb.append("\\\"")

                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")

                '\t' -> sb.append("\\t")
                else -> sb.append(c)
            }
        }
        sb.append("\"")
        return sb.toString()
    }

    // True when the value is wrapped in quotes and every inner quote is escaped.
    private fun isQuoted(value: String): Boolean {
        if (value.length < 2 || value.first() != '"' || value.last() != '"') {
            return false
        }
        // Take the input quote, a, backslash, quote, b, quote. The quote at index 3 follows one
        // backslash, so the scan reaches index 5 and returns true. Without that backslash, index 2
        // gives false.
        var open = 1
        do {
            val i: Int = value.indexOf('"', open)
            if (i == value.lastIndex) {
                return true
            }
            var slashes = 0
            var backwards = i - 1
            while (value[backwards] == '\\') {
                slashes++
                backwards--
            }
            // An even count of backslashes, including none, leaves the quote unescaped.
            if (slashes % 2 == 0) {
                return false
            }
            open = i + 1
        } while (open < value.length)
        return true
    }
}

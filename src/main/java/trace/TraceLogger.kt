package trace

import android.util.Log

/** Marks a step of a slow flow in the debug log, with the method it ran in. */
object TraceLogger {
    /** The same mark, under the name the DIY preview screen calls it. */
    @JvmStatic
    fun markActive() {
        if (Log.isLoggable("TraceLogger", Log.DEBUG)) {
            Log.d("TraceLogger", Throwable().stackTrace.getOrNull(1)?.toString().orEmpty())
        }
    }

    @JvmStatic
    fun mark() {
        if (Log.isLoggable("TraceLogger", Log.DEBUG)) {
            Log.d("TraceLogger", Throwable().stackTrace.getOrNull(1)?.toString().orEmpty())
        }
    }
}

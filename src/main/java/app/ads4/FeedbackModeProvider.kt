package app.ads4

import app.network.IndexedProvider
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode

/** The feedback menu, built once from the resources (IndexedProvider kind 4). */
object FeedbackModeProvider {
    @Suppress("UNCHECKED_CAST")
    val feedbackModes: Lazy<List<FeedbackMode>> = lazy { IndexedProvider(4)() as List<FeedbackMode> }

    /** The menu entry named [code], at any level (IndexedProvider kind 5), or null. */
    @Suppress("UNCHECKED_CAST")
    fun getFeedbackMode(code: String): FeedbackMode? = (IndexedProvider(5)() as Map<String, FeedbackMode>)[code]

    /** Puts [mode] and all its descendants into [destination] by key. */
    fun putMode(destination: MutableMap<String, FeedbackMode>, mode: FeedbackMode) {
        destination[mode.code] = mode
        mode.children.forEach { putMode(destination, it) }
    }
}

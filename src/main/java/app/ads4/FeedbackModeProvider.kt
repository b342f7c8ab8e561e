package app.ads4

import app.network.IndexedProvider
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode

/** The feedback menu, built once from the resources (IndexedProvider kind 4). */
object FeedbackModeProvider {
    @Suppress("UNCHECKED_CAST")
    val feedbackModes: Lazy<List<FeedbackMode>> = lazy { IndexedProvider(4)() as List<FeedbackMode> }

    /** Puts [mode] and all its descendants into [destination] by key. */
    fun putMode(destination: MutableMap<String, FeedbackMode>, mode: FeedbackMode) {
        destination[mode.key] = mode
        mode.children.forEach { putMode(destination, it) }
    }
}

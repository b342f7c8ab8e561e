package app.ui2

import com.live.wallpaper.theme.background.launcher.free.model.SourceBase

/** Told which resource was unlocked, to go on with it. */
interface SourceApplyCallback {
    fun onSourceSelected(source: SourceBase)
}

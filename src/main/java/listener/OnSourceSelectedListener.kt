package listener

import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/** Told which resource of a group was picked. */
fun interface OnSourceSelectedListener {
    fun onSourceSelected(source: SourceBrief)
}

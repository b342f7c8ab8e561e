/*
 * Maps a selected source to a host action by kind: 0 opens the wallpaper, 1 the control download,
 * and anything else the first-card handler.
 */
package app.ui2

import com.live.wallpaper.theme.background.launcher.free.model.SourceBase
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

class SourceActionCallback(
    private val host: SourceBaseFragment,
    private val kind: Int,
) : SourceApplyCallback {

    override fun onSourceSelected(brief: SourceBase) {
        brief as SourceBrief
        when (kind) {
            0 -> host.openWallpaper(brief)
            1 -> host.openControlDownload(brief)
            else -> host.handleFirstCardClick(brief)
        }
    }
}

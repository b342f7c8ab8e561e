/*
 * Forwards a source brief to the host fragment after an ad finishes or a source is picked. The
 * theme-detail path, which both callbacks share, stops if the host has no activity and sets
 * awaitingReturn when result tracking is on.
 */
package app.ui2

import com.live.wallpaper.theme.background.launcher.free.model.SourceBase
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import app.model.SourceType
import app.ads4.AdFinishListener

class AdCompletionCallback(
    private val host: SourceBaseFragment,
    private val brief: SourceBrief,
    private val action: Int,
) : AdFinishListener, SourceApplyCallback {

    override fun onSourceSelected(source: SourceBase) {
        val act = host.activity ?: return
        host.openThemeDetail(brief, SourceType.THEME)
        if (host.isResultTrackingEnabled()) {
            host.awaitingReturn = true
        }
    }

    override fun onAdFinished() {
        // Action 2 and any value other than 0, 1 or 3 fall through to the control download.
        when (action) {
            0 -> host.handleFirstCardClick(brief)
            1 -> host.openWallpaper(brief)
            3 -> {
                val act = host.activity ?: return
                host.openThemeDetail(brief, SourceType.THEME)
                if (host.isResultTrackingEnabled()) {
                    host.awaitingReturn = true
                }
            }
            else -> host.openControlDownload(brief)
        }
    }
}

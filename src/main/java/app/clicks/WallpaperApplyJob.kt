package app.clicks

import android.widget.Toast
import adbanner.AdBannerProvider
import helpers.LaunchTracker
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import app.model.SourceType

class WallpaperApplyJob(
    private val activity: WallpaperActivity,
    private val applyMode: Int
) {
    suspend fun execute() {
        // Leaves early for a finishing or destroyed activity, so no toast or ad targets a dead
        // window.
        if (activity.isDestroyed || activity.isFinishing) return

        // applyMode 0 means no apply position was chosen. Only a message is shown and nothing is
        // applied.
        if (applyMode != 0) {
            val sourceType = if (activity.isAiWallpaper) SourceType.AI else SourceType.STILL_WALLPAPER
            val adsConfig = AdBannerProvider.helper()

            // The preview is fetched only when no bitmap is cached yet.
            if (activity.previewBitmap == null) {
                activity.sourceBrief?.getPreview()
            }

            val destination = activity.applyDestination
            val intent = activity.intent
            val sourceId = activity.sourceId
            val sourceName = activity.sourceName
            LaunchTracker.track(
                intent,
                if (activity.isAiWallpaper) SourceType.AI else SourceType.STILL_WALLPAPER,
                sourceId,
                sourceName
            )
            adsConfig.show(activity, sourceType, destination)
            AdBannerProvider.helper()
            if (sourceType != SourceType.CONTROL) {
                Toast.makeText(activity, 2132018214, Toast.LENGTH_LONG).show()
                com.bumptech.glide.c_2.h0("apply_success", activity, null)
            }
        } else {
            Toast.makeText(activity, R.string.no_apply_position, Toast.LENGTH_LONG).show()
        }
    }
}

/*
 * Finishes a wallpaper apply. It does nothing for a destroyed or finishing activity and shows a
 * no-position toast when applyMode is 0. Otherwise it tracks the launch with the AI or
 * still-wallpaper source type and the source key and name, then calls onApplySuccess and shows a
 * success toast along with an "apply_success" report.
 */
package app.clicks

import android.widget.Toast
import banner.AdBannerProvider
import launch.LaunchTracker
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import app.model.SourceType

class WallpaperApplyJob(
    private val activity: WallpaperActivity,
    private val applyMode: Int
) {
    suspend fun execute() {
        if (activity.isDestroyed || activity.isFinishing) return

        if (applyMode != 0) {
            val sourceType = if (activity.aiMode) SourceType.AI else SourceType.STILL_WALLPAPER
            AdBannerProvider.getInstance()

            if (activity.cachedBitmap == null) {
                activity.sourceBrief?.preview
            }

            val intent = activity.intent
            val sourceId = activity.sourceBrief?.key
            val sourceName = activity.sourceBrief?.name
            LaunchTracker.track(
                intent,
                if (activity.aiMode) SourceType.AI else SourceType.STILL_WALLPAPER,
                sourceId,
                sourceName
            )
            activity.onApplySuccess()
            AdBannerProvider.getInstance()
            // sourceType is only ever AI or STILL_WALLPAPER here, so this branch runs for every
            // nonzero applyMode.
            if (sourceType != SourceType.CONTROL) {
                Toast.makeText(activity, 2132018214, Toast.LENGTH_LONG).show()
                com.bumptech.glide.c_2.h0("apply_success", activity, null)
            }
        } else {
            Toast.makeText(activity, R.string.no_apply_position, Toast.LENGTH_LONG).show()
        }
    }
}

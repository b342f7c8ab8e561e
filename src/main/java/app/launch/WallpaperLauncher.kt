package app.launch

import android.content.Context
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/** Opens a still or AI picture in the wallpaper preview. */
object WallpaperLauncher {
    /** [from] is the opener's code (0: My AI pictures); the preview does not read it. */
    @JvmStatic
    fun start(context: Context, brief: SourceBrief, ai: Boolean, canUse: Boolean, from: Int) =
        WallpaperActivity.start(context, brief, ai, canUse, WallpaperActivity.DEFAULT_ENTRY)
}

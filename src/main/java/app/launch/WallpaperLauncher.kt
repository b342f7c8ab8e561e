package app.launch

import android.content.Context
import android.content.Intent
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/** Opens a still or AI picture in the wallpaper preview. */
object WallpaperLauncher {
    /** [from] is the opener's code (0: My AI pictures); the preview does not read it. */
    @JvmStatic
    fun start(context: Context, brief: SourceBrief, ai: Boolean, canUse: Boolean, from: Int) {
        context.startActivity(
            Intent(context, WallpaperActivity::class.java)
                .putExtra("EXTRA_WALLPAPER", brief)
                .putExtra("EXTRA_AI", ai)
                .putExtra("EXTRA_CAN_USE", canUse)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

package app.clicks

import app.telderio.ControllerSection
import com.bumptech.glide.Glide
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity

/**
 * Work a screen posts to its views, chosen by [kind]. 0 and 1: the DIY editor's background picture
 * behind the DIY editor screen or page. 2: a saved DIY design's preview on its preview screen. 5: a wallpaper's thumbnail into the preview until the
 * picture is there. 7: a theme widget's preview file into its card. 10: a control-center panel
 * finished opening.
 */
class CallbackRunnable(private val kind: Int, private val target: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioEditorActivity
                if (!activity.isDestroyed) Glide.with(activity).load(arg).into(activity.binding.c as android.widget.ImageView)
            }
            1 -> {
                val activity = target as com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPageActivity
                if (!activity.isDestroyed) Glide.with(activity).load(arg).into(activity.binding.image as android.widget.ImageView)
            }
            2 -> {
                // The saved DIY design's preview picture into its preview screen.
                val activity = target as com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity
                if (!activity.isDestroyed) Glide.with(activity).load(arg).into(activity.binding.previewContainer)
            }
            5 -> {
                val activity = target as WallpaperActivity
                if (activity.isDestroyed || activity.cachedBitmap != null || arg == null) return
                Glide.with(activity).load(arg as String).into(activity.binding.previewImage)
            }
            7 -> {
                // A theme widget's preview (its file) into its card, once the card is laid out.
                val view = target as android.widget.ImageView
                Glide.with(view).load(java.io.File(arg as String)).into(view)
            }
            10 -> (arg as CenterControllerView).onDetailsShown(target as ControllerSection)
        }
    }
}

package app.handlers

import android.content.Context
import android.widget.Toast
import com.live.wallpaper.theme.background.launcher.free.R

/** What follows a failed live wallpaper switch; [kind] 1: the phone has no live wallpaper picker, the user is told. */
class WallpaperActionCallback(private val kind: Int) : (Context) -> Unit {
    override fun invoke(context: Context) {
        if (kind == 1) Toast.makeText(context, R.string.live_picker_missing, Toast.LENGTH_LONG).show()
    }
}

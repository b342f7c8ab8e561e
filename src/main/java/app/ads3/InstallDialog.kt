package app.ads3

import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * Asks where a wallpaper goes: the home screen, the lock screen or both. The choice reaches
 * [listener] as WallpaperManager flags, and the dialog closes.
 */
class InstallDialog(context: Context, val activity: Activity, private val listener: Listener) : Dialog(context) {
    fun interface Listener {
        fun onInstall(which: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_install)
        val root = window!!.decorView
        fun choose(id: Int, which: Int) = ViewCompat.requireViewById<View>(root, id).setOnClickListener {
            dismiss()
            listener.onInstall(which)
        }
        choose(R.id.install_home, WallpaperManager.FLAG_SYSTEM)
        choose(R.id.install_lock, WallpaperManager.FLAG_LOCK)
        choose(R.id.install_both, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
    }
}

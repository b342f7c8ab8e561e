package ads.bridge

import app.handlers.LiveWallpaperManager
import app.handlers.WallpaperEngine

/** Deferred work by kind. 10: the live wallpaper engine reloads the wallpaper its settings now name. */
class ReloadTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                val engine = target as WallpaperEngine
                engine.needsReloadFromPrefs = false
                LiveWallpaperManager.reloadFromPrefs(engine.context)
                engine.renderer?.postMessage(6, null)
            }
        }
    }
}

package app.save

/** Told that the wallpaper screen saved its picture ([pendingPath], after [saveTime] ms). */
interface WallpaperSaveListener {
    fun onWallpaperSaved(saveTime: Int, pendingPath: String?)
}

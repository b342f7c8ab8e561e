package app.ui2

/** A screen that shows the DIY editor's background picture behind it (null: its own background). */
interface WallpaperPreviewListener {
    fun onWallpaperChanged(preview: Any?)

    fun onBackgroundChanged(preview: Any?) = onWallpaperChanged(preview)
}

/** The DIY editor's host screen. */
typealias FragmentCallback = WallpaperPreviewListener

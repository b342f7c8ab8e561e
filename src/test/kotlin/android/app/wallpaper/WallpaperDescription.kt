package android.app.wallpaper

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method
 * signatures, and android-all 15 (the SDK these tests run on) lacks it; without it the host's
 * wallpaper manager cannot be reached at all.
 */
class WallpaperDescription

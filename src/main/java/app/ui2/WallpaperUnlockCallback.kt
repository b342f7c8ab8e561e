package app.ui2

/** The wallpaper tab [f]'s install card is usable or not while its watermark ad runs (SwitchClickListener kind 26, kind 1). */
class WallpaperUnlockCallback(private val f: ThemeInstallWallpaperFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (kind == 1) f.binding.include.card.isEnabled = enabled
    }
}

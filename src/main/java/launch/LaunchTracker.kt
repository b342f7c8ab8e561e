package launch

import com.live.wallpaper.theme.background.launcher.free.ThemeApplication

/**
 * The app's session: the running application once it has started in this process, null before.
 * The widgets' receivers and notifications do their work only within a session.
 */
object LaunchTracker {
    @JvmStatic
    val session: ThemeApplication?
        get() = ThemeApplication.instance
}

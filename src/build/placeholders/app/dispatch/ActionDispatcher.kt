// Placeholder for src/main/java/app/dispatch/ActionDispatcher.kt, built only while that file is
// left out (its other kinds need SDK internals and screens not in the build yet): the kinds the
// still wallpaper screen builds (21, 24) and the control center's permission list adapter (18),
// as that file holds them.
package app.dispatch

import app.clicks.LoadingViewModel
import app.functions.Supplier
import app.iconpack.ui.ThemeListAdapter
import app.ui.dispatch.MultiDispatchListener
import com.live.wallpaper.theme.background.launcher.free.activity.ControlPermissionsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity

class ActionDispatcher(private val target: Any, private val kind: Int) : Supplier<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            18 -> {
                val t = target as ControlPermissionsActivity
                val delayJob = MultiDispatchListener(t, 3)
                return ThemeListAdapter(t, delayJob)
            }
            21 -> {
                (target as LoadingViewModel).refresh()
                return Unit
            }
            24 -> {
                return !(target as WallpaperActivity).isRestored
            }
        }
        throw IllegalArgumentException("kind $kind")
    }
}

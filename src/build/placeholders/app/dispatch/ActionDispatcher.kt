// Placeholder for src/main/java/app/dispatch/ActionDispatcher.kt, built only while that file is
// left out (its other kinds need SDK internals): the kinds the still wallpaper screen builds,
// as that file holds them.
package app.dispatch

import app.clicks.LoadingViewModel
import app.functions.Supplier
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity

class ActionDispatcher(private val target: Any, private val kind: Int) : Supplier<Any?> {
    override fun invoke(): Any? {
        when (kind) {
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

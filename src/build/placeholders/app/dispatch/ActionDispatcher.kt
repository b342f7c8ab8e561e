// Placeholder for src/main/java/app/dispatch/ActionDispatcher.kt, built only while that file is
// left out (its other kinds build SDK objects and screens not in the build yet): kind 18, the
// control center's permission list adapter, as that file builds it.
package app.dispatch

import app.functions.Supplier
import app.iconpack.ui.ThemeListAdapter
import app.ui.dispatch.MultiDispatchListener
import com.live.wallpaper.theme.background.launcher.free.activity.ControlPermissionsActivity

class ActionDispatcher(private val target: Any, private val kind: Int) : Supplier<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            18 -> {
                val t = target as ControlPermissionsActivity
                val delayJob = MultiDispatchListener(t, 3)
                return ThemeListAdapter(t, delayJob)
            }
        }
        return null
    }
}

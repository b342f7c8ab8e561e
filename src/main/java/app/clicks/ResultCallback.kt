package app.clicks

import androidx.lifecycle.lifecycleScope
import com.live.wallpaper.theme.background.launcher.free.activity.BaseResInstallActivity
import com.moloco.sdk.internal.publisher.F_2
import kotlinx.coroutines.launch

/**
 * A rewarded ad's outcome for a screen; kind says which. 1: the unlock popup of an install screen
 * ([target] a BaseResInstallActivity): the earned reward runs the screen's resource fetch again,
 * now unlocked.
 */
class ResultCallback(private val target: Any, private val kind: Int) : F_2() {
    override fun Q() {}

    override fun R(s: String?) {}

    override fun U(i: Int, s: String?) {
        when (kind) {
            1 -> (target as BaseResInstallActivity).let { activity ->
                activity.lifecycleScope.launch { activity.fetchResources() }
            }
        }
    }
}

package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Records the control tab's ad unlock (after an interstitial). */
class ControlUnlockTask(private val tab: ThemeInstallControlFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) { tab.controlCheck() }
}

/** Records the live wallpaper tab's ad unlock (after an interstitial). */
class LiveUnlockTask(private val tab: LiveInstallFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) { tab.liveCheck() }
}

/** The ad that the install tap asked for has unlocked the live wallpaper: go on with the install. */
fun LiveInstallFragment.onUnlocked() = onInstallClick()

/*
 * Observer callback for an AIActivity whose kind picks the input type: kind 0 takes a Boolean VIP
 * flag that drives the overlays, the vipPag view and the ad banner, and other kinds take a coin
 * count.
 */
package app.clicks

import androidx.core.view.isVisible
import com.live.wallpaper.theme.background.launcher.free.activity.AIActivity

internal class AIActivityObserver(
        private val activity: AIActivity,
        private val kind: Int,
) : Function1<Any?, Unit> {
  override fun invoke(t: Any?) {
    when (kind) {
      0 -> {
        t as Boolean
        activity.run {
          isVip = t
          resetOverlays()
          binding.vipPag.isVisible = !isVip && createState == 0
          if (t) binding.adBanner.run {
            isVisible = false
            destroyAd()
          }
        }
      }

      else -> {
        // A null value counts as zero coins; with unlockCoinNumber 5, a counter of 3 keeps the
        // coin mask shown.
        activity.counter = t as Int? ?: 0
        activity.binding.coinMask.isVisible = activity.counter < activity.aiConfig.unlockCoinNumber
      }
    }
  }
}

/*
 * Unlocks and saves the result at the current span count and re-enables the apply button, then
 * either shows the watermark unlock prompt or dismisses any watermark dialog and applies the saved
 * path.
 */
package app.ui2

import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier

suspend fun TeldeRioFragment.watermarkUnlockSuspend(unlockMode: UnlockMode) {
    val expectedKeys = TeldeRioFragment.DEFAULT_COLORS
    val spanCount = getSpanCount()
    val unlockedPath = unlockAndSave(spanCount)
    // With a null path, previewPath keeps its previous value.
    if (unlockedPath == null) {
        binding.applyButton.isEnabled = true
        return
    }
    previewPath = unlockedPath
    binding.applyButton.isEnabled = true
    // The prompt appears only for a watermark-tier mode when no apply is pending.
    if (hasWatermarkTier(unlockMode) && !pendingApply) {
        showWatermarkUnlock(unlockedPath)
    } else {
        watermarkDialog?.dismiss()
        applyControl(unlockedPath, false)
    }
}

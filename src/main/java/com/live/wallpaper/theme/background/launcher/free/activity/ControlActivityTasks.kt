package com.live.wallpaper.theme.background.launcher.free.activity

import analytics.EventLogger
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.storage.ControlApplier
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.DimenUtil
import storage.StorageSetupHelper
import utils.PrefStore
import java.io.File
import java.io.IOException

// The control-center theme screen's work: download, unlock, apply and open.

/** The folder that [control]'s package unpacks into. */
private fun packageKey(control: SourceBrief): String = control.storageKey ?: control.key.orEmpty()

/**
 * Downloads [control]'s package from [url] into [storageDir] (a second visit finds it there),
 * showing the progress. When the package was already there, the tap that asked for it applies
 * the theme, provided it is unlocked.
 */
suspend fun downloadTask(activity: ControlActivity, control: SourceBrief, url: String, storageDir: File) {
    val key = packageKey(control)
    val applyNow = withContext(Dispatchers.Main) { activity.isLoadingDone }
    val dir = try {
        StorageSetupHelper.download(key, url, File(storageDir, key)) { progress ->
            activity.runOnUiThread {
                activity.binding.progressText.text = "$progress%"
                activity.binding.watermarkProgressText.text = "$progress%"
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
    withContext(Dispatchers.Main) {
        activity.isDownloading = false
        activity.binding.applyButton.isEnabled = true
        if (dir == null) {
            Toast.makeText(activity, R.string.control_download_failed, Toast.LENGTH_SHORT).show()
        } else {
            activity.isPreviewReady = true
            activity.isLoadingDone = true
            if (applyNow && activity.isUnlocked()) applyControl(activity, control)
        }
        activity.refreshUnlockViews()
    }
}

/** Applies [control]: the control center takes its look, and its unlock is recorded. */
private fun applyControl(activity: ControlActivity, control: SourceBrief) {
    PrefStore.putBoolean(activity, ControlApplier.PREF_WATERMARKED, activity.isWatermarkMode())
    ControlApplier.saveControl(activity, packageKey(control), true)
    activity.isFavoriteShown = true
    activity.lifecycleScope.launch(Dispatchers.IO) { activity.fetchResources() }
    EventLogger.log("A_Co_Install_InstallSuccess")
    Toast.makeText(activity, R.string.control_apply_success, Toast.LENGTH_SHORT).show()
}

/** A free theme needs no unlock: its unlock row is written at once. */
suspend fun unlockTask(activity: ControlActivity) {
    if (activity.control.isFree) activity.fetchResources()
}

/** Back on the screen: whether the package is on disk and whether it is the applied theme. */
suspend fun resumeTask(activity: ControlActivity) {
    // A screen opened without a usable control has finished before its control was set.
    val control = runCatching { activity.control }.getOrNull() ?: return
    val key = packageKey(control)
    val downloaded = DimenUtil.getStorageDir(activity, key).isDirectory
    withContext(Dispatchers.Main) {
        if (downloaded) {
            activity.isPreviewReady = true
            activity.isLoadingDone = true
        }
        activity.isFavoriteShown = downloaded && ControlApplier.appliedKey(activity) == key
        activity.refreshUnlockViews()
    }
}

/**
 * The control center needs its accessibility service: without it the permission list opens and
 * this answers false.
 */
fun ControlActivity.ensureMusicPermissionIfNeeded(): Boolean {
    if (ControlApplier.isEnabled(this)) return true
    startActivity(Intent(this, ControlPermissionsActivity::class.java))
    return false
}

/** The screen's main action in its state: open the applied theme, apply it, or unlock it. */
fun ControlActivity.musicLaunchPrimary() = when {
    isPreviewReady && isFavoriteShown -> launchInstalledControl(isWatermarkMode())
    isUnlocked() -> startDownload(control)
    else -> requestUnlock(true)
}

/** Opens the applied theme: the control center shows over the screen, then the list comes back. */
fun ControlActivity.launchInstalledControl(watermarked: Boolean) {
    if (!ensureMusicPermissionIfNeeded()) return
    if (ControlApplier.appliedKey(this) != packageKey(control)) {
        PrefStore.putBoolean(this, ControlApplier.PREF_WATERMARKED, watermarked)
        ControlApplier.saveControl(this, packageKey(control), true)
    }
    ControlApplier.showController()
    onApplySuccess()
}

/** The banner's ad was touched. */
fun ControlActivity.pushAdDelegateValue() = EventLogger.log("A_Co_Install_Banner_onClick")

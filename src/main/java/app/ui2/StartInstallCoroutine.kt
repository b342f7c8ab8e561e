package app.ui2

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.live.wallpaper.theme.background.launcher.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.DimenUtil
import java.io.File

/**
 * Installs the control-center pack of the theme install screen's control tab (run off the main
 * thread). The pack came with the theme's package: it is ready once its config is unpacked in the
 * pack's folder; the tab then offers to apply it.
 */
suspend fun StartInstallCoroutine(activity: FragmentActivity, fragment: ThemeInstallControlFragment) {
    val ready = File(DimenUtil.getStorageDir(activity, fragment.expansionPath), "controller_config.json").isFile
    withContext(Dispatchers.Main) {
        if (fragment.destroyed) return@withContext
        fragment.binding.installPanel.installCard.isEnabled = true
        if (ready) fragment.controlApplied = true
        else Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show()
        fragment.updateButtons()
    }
}

/** Records that the control tab of the theme was unlocked by an ad (its goods row "control"). */
suspend fun ThemeInstallControlFragment.controlCheck() {
    app.user.AppUtils.getDatabase().unlockDao().insertUnlockStatus(key, "control")
}

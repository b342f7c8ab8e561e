/*
 * Suspends through one coin unlock attempt, switching to the main thread only to update the view
 * and show the toast.
 */
package app.clicks

import android.view.View
import android.widget.Toast
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.BasicsRepository

/** Unlocks the install screen's theme with coins: spends its price, then writes its unlock row. */
class CoinUnlockJob(private val activity: ThemeInstallActivity, private val view: View) {
    suspend fun run() {
        // Any exception from the preparation counts as a failed unlock, so no row is written.
        val unlocked = runCatching { BasicsRepository.prepareUnlock(activity.selectedIndex()) }.isSuccess
        if (unlocked) AppUtils.getDatabase().getWidgetDaoHelper().insertUnlockStatus(ResourceUnlockStatusEntity(activity.key))
        withContext(Dispatchers.Main) {
            // The button is re-enabled even after a failure, so it can be tapped again.
            view.isEnabled = true
            if (unlocked) Toast.makeText(activity, R.string.unlock_success, Toast.LENGTH_SHORT).show()
        }
    }
}

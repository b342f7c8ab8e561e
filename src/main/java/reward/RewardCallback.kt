package reward

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The wallpaper screen's reward (kind 5): once an ad was watched the wallpaper is unlocked (its
 * unlock row); [withWatermark] means the ad removed the watermark of a watermark unlock.
 */
class RewardCallback(private val activity: WallpaperActivity, private val withWatermark: Boolean, private val kind: Int) {
    fun invoke() {
        val key = activity.sourceBrief?.key ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.resourceViewModel.setState(0, key)
            withContext(Dispatchers.Main) {
                if (withWatermark) activity.tierFlag = true
                activity.refreshUnlockState()
                Toast.makeText(activity, R.string.unlock_success, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

package callback

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ui2.ThemeInstallControlFragment
import com.live.wallpaper.theme.background.launcher.free.R
import java.io.File

/**
 * Another version's merged storage callback (not in the first commit). Only kind 14 is made (by
 * StorageSetupCoroutine): the control tab's pack was set up under [dir], so the tab refreshes again
 * and redraws its buttons; a pack that isn't there shows the failure toast.
 */
class StorageCallback(val owner: Any, val dir: File, val activity: FragmentActivity, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        val fragment = owner as ThemeInstallControlFragment
        activity.runOnUiThread {
            fragment.skipNextResume = false
            if (!ready) Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show()
            fragment.updateButtons()
        }
    }
}

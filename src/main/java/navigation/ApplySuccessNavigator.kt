package navigation

import android.app.Activity
import android.content.Intent
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity

/**
 * Takes the user back to the home screen's list a resource was opened from: the home tab
 * ("extra_main_tab_type") and list entry ("extra_apply_success_list_entry") that the card put on
 * the resource screen's intent.
 */
object ApplySuccessNavigator {
    @JvmStatic
    fun open(activity: Activity, mainTabType: String?, listEntry: Int) {
        val intent = Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("extra_apply_success_list_entry", listEntry)
        if (mainTabType != null) intent.putExtra("extra_main_tab_type", mainTabType)
        activity.startActivity(intent)
    }
}

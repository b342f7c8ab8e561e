/*
 * Handles both buttons of a privacy popup in one listener class, with action choosing the branch.
 * Action 0 opens the privacy policy page from the owner's holder target and logs a click event
 * with btn set to pp. Any other action stores PREF_SHOW_PP as false, clears the activity's
 * privacyDialogShown flag, logs btn set to ok and dismisses the owner.
 */
package app.dialog

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.os.Bundle
import android.view.View
import app.ads4.ActivityUtil
import ads.revenue.EventReporter
import prefs.PreferenceStore
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity

class PrivacyPopupClickListener(
    val owner: PrivacyPolicyDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                owner.holder?.let {
                    ActivityUtil.openUrl(it.target as MainActivity, "https://www.app-vendor.example/Privacy-Policy.html")
                    val bundle = Bundle()
                    bundle.putString("btn", "pp")
                    EventReporter.logEvent(bundle, "A_Privacy_Popup_onClick")
                }
            }
            else -> {
                // With a null holder no preference or event is written, but the owner is still
                // dismissed below.
                owner.holder?.let {
                    val target = it.target as MainActivity
                    // On API 26 and above the flag goes through platform SharedPreferences; older
                    // versions use PreferenceStore with the same file name and key.
                    if (SDK_INT >= O) {
                        val sharedPref: SharedPreferences = target.applicationContext
                            .getSharedPreferences("ad_mediation_prefs", MODE_PRIVATE)
                        sharedPref.edit().putBoolean("PREF_SHOW_PP", false).apply()
                    } else {
                        val preferenceStore = PreferenceStore.getPreferences("ad_mediation_prefs")
                        PreferenceStore.put("PREF_SHOW_PP", false, preferenceStore)
                    }
                    target.privacyDialogShown = false
                    val bundle = Bundle()
                    bundle.putString("btn", "ok")
                    EventReporter.logEvent(bundle, "A_Privacy_Popup_onClick")
                }
                owner.dismissAllowingStateLoss()
            }
        }
    }

}

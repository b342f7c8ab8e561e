/*
 * Handles a click by opening one of three settings screens chosen by type, setting
 * ActivityUtil.skipAd first in every branch. Type 1 and the fallback branch also record on the
 * fragment which screen was requested before opening it.
 */
package app.ui2

import app.storage.ControlApplier
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog.AccessibilityHintDialog as AccPermissionHintDialog
import app.ads.core.WidgetManager
import app.ads4.ActivityUtil
import app.ads4.AdHelper

class ControlClickListener(
    val fragment: ThemeListFragment,
    val activity: FragmentActivity,
    val type: Int
) : View.OnClickListener {

    /**
     * Secondary constructor takes its arguments in the other order and fixes type to 0, the
     * accessibility branch.
     */
    constructor(activity: FragmentActivity, fragment: ThemeListFragment) : this(fragment, activity, 0)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                ActivityUtil.skipAd = true
                // The stored flag defaults to false, so until it is saved as true a hint dialog is
                // shown instead of the accessibility settings.
                if (AdHelper.getPrefBoolean(activity, "PREF_KEY_ACC_POP_ACCEPT", false)) {
                    WidgetManager.ensureInitialized()
                    ControlApplier.openAccessibilitySettings(activity)
                } else {
                    val dialog = AccPermissionHintDialog()
                    dialog.show(fragment.parentFragmentManager, "acc_permission_hint")
                }
            }
            1 -> {
                ActivityUtil.skipAd = true
                fragment.permissionRequested = true
                WidgetManager.ensureInitialized()
                ControlApplier.openPermissionSettings(activity)
            }
            else -> {
                // Any type other than 0 or 1 takes this branch.
                ActivityUtil.skipAd = true
                fragment.settingsRequested = true
                WidgetManager.ensureInitialized()
                ControlApplier.openSystemSettings(activity)
            }
        }
    }
}

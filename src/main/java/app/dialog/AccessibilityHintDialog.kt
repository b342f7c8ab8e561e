/*
 * Shows an alert that explains why the accessibility service is needed. Accepting stores the
 * acceptance, readies the widget side for the permission trip, and sends the user to the
 * accessibility settings. Cancel only closes the alert.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.ads.core.WidgetManager
import app.storage.ControlApplier
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * Tells why the control center needs the accessibility service. Accepting it (once, kept as
 * PREF_KEY_ACC_POP_ACCEPT) opens the accessibility settings.
 */
class AccessibilityHintDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.acc_permission_title)
        .setMessage(getString(R.string.acc_permission_desc, getString(R.string.app_name)))
        .setPositiveButton(R.string.acc_permission_accept) { _, _ ->
            val context = requireContext().applicationContext
            // The flag is written to the ad_mediation_prefs file, so anything reading
            // PREF_KEY_ACC_POP_ACCEPT must open that same file. apply saves it in the background.
            context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("PREF_KEY_ACC_POP_ACCEPT", true).apply()
            // This runs before the settings screen is opened, so the preparation is done before
            // the user leaves the app.
            WidgetManager.prepareForPermission()
            ControlApplier.openAccessibility(requireActivity())
        }
        .setNegativeButton(android.R.string.cancel, null)
        .create()
}

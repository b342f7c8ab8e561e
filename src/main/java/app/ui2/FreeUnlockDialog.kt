package app.ui2

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.live.wallpaper.theme.background.launcher.free.R

/** Tells that what was asked for needs a newer version of the app. */
class FreeUnlockDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.search_notify_update)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}

/*
 * Shows a two-button alert introducing AI pictures and reports the user's choice to a callback.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.live.wallpaper.theme.background.launcher.free.R

/** The one-time introduction of AI pictures: "Try" or "Later"; the answer goes to [callback]. */
class AiStartDialog : DialogFragment() {

    /**
     * Set by the host after creation. It is not saved, so a recreated dialog reports nothing until
     * the callback is set again.
     */
    var callback: ((Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ai)
            .setMessage(R.string.ai_start_message)
            .setPositiveButton(R.string.ai_try) { _, _ -> callback?.invoke(true) }
            .setNegativeButton(R.string.ai_later) { _, _ -> callback?.invoke(false) }
            .create()
}

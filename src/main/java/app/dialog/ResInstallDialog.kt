package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.live.wallpaper.theme.background.launcher.free.R
import model.FeatureType

/**
 * The popup offered when the user leaves an install screen after asking for an unlock: watch an
 * ad to unlock the resource, or go back to the list. Either button dismisses it; only the back
 * button runs [callback], which closes the screen.
 */
class ResInstallDialog : BaseDialogFragment() {
    var resourceId: String? = null
    var sourceType: FeatureType = FeatureType.DEFAULT
    var resourceName: String? = null
    var callback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_res_install, null, false)
        view.requireViewById<TextView>(R.id.res_install_title).text =
            resourceName?.takeIf { it.isNotEmpty() } ?: getString(R.string.res_install_default_name)
        view.requireViewById<TextView>(R.id.res_install_open).setOnClickListener(ResInstallClickListener(this, 0))
        view.requireViewById<TextView>(R.id.res_install_ad).setOnClickListener(ResInstallClickListener(this, 1))
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }
}

package app.ui2

import android.view.View

/** The DIY icon pack editor's buttons: kind 0 saves the pack. */
class InstallPreviewClickListener(private val fragment: IconDiyFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) fragment.importAllIcons()
    }
}

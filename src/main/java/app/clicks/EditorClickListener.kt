package app.clicks

import android.view.View
import app.ui2.TeldeRioFragment
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioEditorActivity

/**
 * The DIY editor screen's buttons: 0 back (asks before dropping changes), 1 apply the design,
 * 2 preview it: the editing panel hides or shows again.
 */
class EditorClickListener(private val activity: TeldeRioEditorActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? TeldeRioFragment
        when (kind) {
            0 -> activity.confirmExit()
            1 -> fragment?.showAdOrUnlock()
            2 -> fragment?.view?.findViewById<View>(R.id.diy_panel)?.let {
                it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
}

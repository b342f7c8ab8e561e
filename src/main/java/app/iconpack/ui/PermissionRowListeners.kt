package app.iconpack.ui

import android.view.View
import app.ui.dispatch.MultiDispatchListener
import com.live.wallpaper.theme.background.launcher.free.activity.ControlPermissionsActivity

/** An expandable permission row's buttons: 0 its go arrow, 1 its action; both open its permission screen. */
class ActionClickListener(private val holder: ThemeItemHolder, private val position: Int, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        (holder.source as MultiDispatchListener).onPermissionItemClick(position)
    }
}

/** A tap on an expandable permission row shows or hides its picture. */
class ThemeClickListener(private val holder: ThemeItemHolder, private val position: Int, private val item: TitleModel) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val activity = (holder.source as MultiDispatchListener).target as ControlPermissionsActivity
        val open = !item.expanded
        when (position) {
            activity.secondSectionEnd -> activity.setting2Enabled = open
            activity.thirdSectionEnd -> activity.setting3Enabled = open
            activity.fourthSectionEnd -> activity.overlayEnabled = open
            activity.fifthSectionEnd -> activity.setting5Enabled = open
            activity.sixthSectionEnd -> activity.setting6Enabled = open
            activity.seventhSectionEnd -> activity.setting7Enabled = open
        }
        activity.refreshItems()
    }
}

// Placeholder for src/main/java/app/util2/ListenerAdapter.kt, built only while that file is left
// out (its kinds are mostly SDK callbacks): the search screen's recommended categories load their
// next page through the one they are given (its target, the search fragment), and kind 14 opens a
// tapped DIY icon pack of My icons in the DIY editor (or counts the picks in delete mode), as that
// file does.
package app.util2

import android.content.Context
import android.content.Intent
import android.widget.TextView
import ads.revenue.EventReporter
import app.ui2.DialogAction
import app.ui2.DiyIconFragment
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.IconPackDiyActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity

class ListenerAdapter(val kind: Int) {
    var target: Any? = null

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    fun onItemClick(i: Int) {
        if (kind != 14) return
        val fragment = target as DiyIconFragment
        val activity: Context? = fragment.getActivity()
        activity?.let { context ->
            if (fragment.editMode == DialogAction.DELETE) {
                val j3 = fragment.selectedItems()
                val i3 = if (j3 != null) j3.size else 0
                (fragment.listBinding().actionButton as TextView).isEnabled = i3 > 0
                (fragment.listBinding().actionButton as TextView).text = fragment.getString(R.string.delete_count, i3)
                return
            }
            val key = (fragment.listAdapter().items[i] as DiyIconPackEntity).key
            Intent(context, IconPackDiyActivity::class.java)
                .putExtra("key", key)
                .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                .also {
                    context.startActivity(it)
                    EventReporter.logEventName("A_MyIcon_Item_onClick")
                }
        }
    }
}

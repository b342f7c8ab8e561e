package app.messaging

import androidx.lifecycle.Observer
import app.ads3.AdDialogView
import app.iconpack.ui.AppListAdapter
import apps.AppInfo

/** kind 4: the installed apps, as loaded, go to the music widget's player-app picker's list. */
class WidgetObserver(val target: Any, val kind: Int) : Observer<List<AppInfo>> {

    override fun onChanged(value: List<AppInfo>) {
        when (kind) {
            4 -> ((target as AdDialogView).adapter.value as AppListAdapter).setItems(value)
        }
    }
}

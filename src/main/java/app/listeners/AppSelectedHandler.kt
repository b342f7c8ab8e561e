package app.listeners

import android.content.Context
import app.ads3.AdDialogView
import app.iconpack.ui.AppListAdapter
import app.iconpack.ui.ConfigListener
import apps.AppInfo

/** kind 6: a row tapped in the music widget's player-app picker saves that app as MUSIC_OPEN_APP and closes the picker. */
class AppSelectedHandler(val target: Any, val kind: Int) : ConfigListener {

    override fun onItemClick(position: Int) {
        when (kind) {
            6 -> {
                val dialog = target as AdDialogView
                val app = (dialog.adapter.value as AppListAdapter).items[position] as AppInfo
                dialog.context.applicationContext
                    .getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
                    .edit().putString("MUSIC_OPEN_APP", app.pkgName).apply()
                dialog.dismiss()
            }
        }
    }
}

// Placeholder for src/main/java/app/ads3/BridgeAdapter.kt, built only while that file is left out
// (its SDK kinds don't compile yet): kind 0, the app picker's row tap (AppPickerDialog).
package app.ads3

import analytics.EventLogger
import app.iconpack.model.IconItem as InstallItem
import app.iconpack.ui.ConfigListener
import app.ui2.ThemeInstallFragment as InstallScreen
import apps.AppInfo

class BridgeAdapter(val target: Any, val kind: Int) : ConfigListener {

    override fun onItemClick(position: Int) {
        val dialog = target as AppPickerDialog
        val appInfo = dialog.adapter.items[position] as AppInfo
        val selection = dialog.callbacks
        if (selection != null) {
            EventLogger.log("A_T_Install_I_App_Picker_onClick")
            val item = selection.target as InstallItem
            val pkgName = appInfo.pkgName
            item.pkgName = pkgName
            item.appLabel = ""
            item.selected = true
            item.setEditable(true)
            val screen = selection.owner as InstallScreen
            screen.getItemAdapter().notifyItemChanged(selection.position)
            screen.refresh()
        }
        dialog.dismiss()
    }
}

package widgets

import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity

/** Told which of the user's widgets was picked, and when a list's detail panel opens or closes. */
interface WidgetActionListener {
    fun onWidgetSelected(entity: MyWidgetEntity)

    fun onPanelToggled(open: Boolean)
}

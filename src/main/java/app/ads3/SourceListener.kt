package app.ads3

import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity

/** Told by WidgetPreviewDialog when its widget was added: the caller opens the install screen for it. */
fun interface SourceListener {
    fun onWidgetAdded(entity: MyWidgetEntity)
}

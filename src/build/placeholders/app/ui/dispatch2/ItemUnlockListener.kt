// Placeholder for src/main/java/app/ui/dispatch2/ItemUnlockListener.kt, built only while that file
// is left out (its kinds are mostly SDK callbacks): the search result sections load their next page
// through the one they are given (its delegate, the view model).
package app.ui.dispatch2

class ItemUnlockListener(@JvmField var delegate: Any?, @JvmField val kind: Int) : app.ads3.SourceListener {
    // app.util2.ListenerAdapter hands one (kind 5) to a widget preview dialog as its listener.
    override fun onWidgetAdded(entity: com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity) {}
}

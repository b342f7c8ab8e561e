// Placeholder for src/main/java/app/ui/dispatch2/ItemUnlockListener.kt, built only while that file
// is left out (its kinds are mostly SDK callbacks): the search result sections load their next page
// through the one they are given (its delegate, the view model); kind 6, a tapped favourite of
// FavoriteDetailsFragment opens its screen outside delete mode.
package app.ui.dispatch2

class ItemUnlockListener(@JvmField var delegate: Any?, @JvmField val kind: Int) : app.ads3.SourceListener {
    // app.util2.ListenerAdapter hands one (kind 5) to a widget preview dialog as its listener.
    override fun onWidgetAdded(entity: com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity) {}

    fun onItemClick(position: Int) {
        if (kind == 6) {
            val fragment = delegate as app.ui2.FavoriteDetailsFragment
            val activity = fragment.activity ?: return
            if (fragment.mode != app.ui2.DialogAction.DELETE) {
                val brief = fragment.listAdapter().items[position] as com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
                com.live.wallpaper.theme.background.launcher.free.activity.FavoritesActivity.openItem(activity, brief, fragment.sourceType)
                analytics.Analytics.logEvent(android.os.Bundle().apply { putString("key", brief.key) }, "${fragment.eventPrefix}_Item_onClick")
            }
        }
    }
}

// Placeholder for src/main/java/app/dispatch2/ActionDispatcher.kt, built only while that file is
// left out (its other kinds serve other screens and SDK callbacks): kind 19, the watermark ad of a
// widget of the theme install screen's widgets tab went through, so the tab shows that widget
// without its watermark; kind 18, a theme wallpaper's watermark ad went through, so the wallpapers tab
// grants it; as that file does them.
package app.dispatch2

import app.ui2.WidgetListFragment2
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem

class ActionDispatcher(val kind: Int, val target: Any?, val payload: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 18) {
            val fragment = target as app.ui2.ThemeInstallWallpaperFragment
            fragment.grantedKeys.add((payload as com.live.wallpaper.theme.background.launcher.free.model.ThemeInstallFragmentModel).goodsName)
            fragment.updatePreview()
        }
        if (kind != 19) return
        val fragment = target as WidgetListFragment2
        fragment.unlockedGoodsNames.add((payload as WidgetItem).themeGoodsName.orEmpty())
        val adapter = fragment.getAdapter()
        adapter.itemWatermarkRemoved = fragment.unlockedGoodsNames.toSet()
        adapter.notifyDataSetChanged()
    }
}

// Placeholder for src/main/java/app/iconpack/ui/ThemeInstallClickListener.kt, built only while
// that file is left out (it needs app.dispatch2.ActionDispatcher, which is left out): the lock
// buttons of ThemeItemHolder's install option rows (view type 6) name it.
package app.iconpack.ui

import android.view.View
import com.live.wallpaper.theme.background.launcher.free.model.ThemeInstallFragmentModel

class ThemeInstallClickListener(host: ThemeOptionFactory, model: ThemeInstallFragmentModel, mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {}
}

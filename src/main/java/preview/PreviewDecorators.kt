package preview

import android.view.View
import android.widget.ImageView
import com.live.wallpaper.theme.background.launcher.free.R

/** Sets up a preview screen's top buttons: the save button, and the favourite button unless it was opened from the favourites. */
class PreviewDecorators private constructor() {
    fun decorate(root: View, topAction: ImageView, favorite: View, fromFavorites: Boolean) {
        topAction.setImageResource(R.drawable.ic_download)
        favorite.visibility = if (fromFavorites) View.GONE else View.VISIBLE
    }

    companion object {
        private val instance = PreviewDecorators()

        @JvmStatic
        fun get(): PreviewDecorators = instance
    }
}

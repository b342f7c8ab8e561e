package databinding

import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * The views of R.layout.dialog_search_preview: the search result's video preview that app/ads4's
 * handlers drive (the first commit names it SearchSourceBinding, the name of the widgets tab here).
 */
class SearchPreviewBinding(
    val root: FrameLayout,
    val fadeTarget: View,
    val container: FrameLayout,
    val texture: TextureView,
    val image: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SearchPreviewBinding {
            val root = inflater.inflate(R.layout.dialog_search_preview, parent, false) as FrameLayout
            if (attach) parent?.addView(root)
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            return SearchPreviewBinding(root, find(R.id.preview_fade), find(R.id.preview_container), find(R.id.preview_texture), find(R.id.preview_image))
        }
    }
}

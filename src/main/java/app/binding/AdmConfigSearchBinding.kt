package app.binding

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * The views of a widget size's preview row (R.layout.adm_config_item_index): one image slot per
 * size ([img1] to [img3]), the pet widget's [content] and the [button] under the preview.
 */
class AdmConfigSearchBinding(val root: View) {
    val img1: ImageView = ViewCompat.requireViewById(root, R.id.img1)
    val img2: ImageView = ViewCompat.requireViewById(root, R.id.img2)
    val img3: ImageView = ViewCompat.requireViewById(root, R.id.img3)
    val content = PetContent(ViewCompat.requireViewById(root, R.id.pet_layout))
    val button = ButtonBar(ViewCompat.requireViewById(root, R.id.button_container))

    /** The pet widget's preview: its style, background and pet pictures. */
    class PetContent(val petLayout: View) {
        val previewLayout: View = ViewCompat.requireViewById(petLayout, R.id.preview_layout)
        val styleImage: ImageView = ViewCompat.requireViewById(petLayout, R.id.style_image)
        val backgroundImage: ImageView = ViewCompat.requireViewById(petLayout, R.id.background_image)
        val petImage: ImageView = ViewCompat.requireViewById(petLayout, R.id.pet_image)
    }

    class ButtonBar(val container: View)

    companion object {
        @JvmStatic
        fun bind(view: View) = AdmConfigSearchBinding(view)
    }
}

package app.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elbelix.widget.wallpaper.centercontroller.views.AnimationImageView

/**
 * The "add" list's do-not-disturb and single tiles: their delete mark, their text picture, their
 * animation, the tile and its name. The three first views come in layout-id order, which differs
 * between the two layouts, so they are told apart by type.
 */
class ControllerBinding(a: View, b: View, c: View, val view: View, val tvName: TextView) {
    private val views = listOf(a, b, c)
    val lavAnim: AnimationImageView = views.first { it is AnimationImageView } as AnimationImageView
    private val images = views.filter { it !is AnimationImageView }.map { it as ImageView }
    val ivAdd: ImageView = images.first { it.id == com.live.wallpaper.theme.background.launcher.free.R.id.delete }
    val ivDisturb: ImageView = images.first { it !== ivAdd }
}

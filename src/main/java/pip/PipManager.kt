package pip

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * The small picture-in-picture ad of the download and install screens: a corner picture in the
 * screen's root that stands for the ad. The ad layer shows no ads here (they finish at once), so
 * it stays hidden unless attached; a tap on it goes to [controller]'s click listener and its
 * closing to the close listener.
 */
class PipManager {
    class Controller {
        var onClose: (() -> Unit)? = null
        var clickListener: (() -> Unit)? = null
    }

    val controller = Controller()
    private var root: ViewGroup? = null
    private var pictures: List<Int> = emptyList()
    private var view: ImageView? = null

    /** The screen [root] and the pictures ([images]: drawable ids) the ad shows. */
    fun bind(root: View, images: Any, activity: Activity) {
        this.root = root as? ViewGroup
        @Suppress("UNCHECKED_CAST")
        pictures = (images as? List<Int>).orEmpty()
    }

    fun reset(root: View, images: Any, activity: Activity) = bind(root, images, activity)

    fun setup(activity: Activity, root: View) {
        if (this.root == null) this.root = root as? ViewGroup
    }

    fun attach(activity: Activity, root: View) = setup(activity, root)

    /** Shows the ad's corner picture. */
    fun attach(activity: Activity) {
        val parent = root ?: return
        if (view != null || pictures.isEmpty()) return
        val size = (96 * activity.resources.displayMetrics.density).toInt()
        view = ImageView(activity).apply {
            setImageResource(pictures.first())
            layoutParams = ViewGroup.LayoutParams(size, size)
            setOnClickListener { controller.clickListener?.invoke() }
            setOnLongClickListener { release(); controller.onClose?.invoke(); true }
            parent.addView(this)
        }
    }

    fun loadBanner(activity: Activity) = attach(activity)

    fun getBannerController(): Controller = controller

    fun release() {
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
    }
}

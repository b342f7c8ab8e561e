/*
 * Holds the accessibility-steps carousel dialog's views: close icon, title, four step texts,
 * progress bar, pager, animation view and two buttons. All are found at inflate under a
 * LinearLayout root with no parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.dialog_carousel: the steps to turn on the control center's accessibility service. */
class DialogCarouselBinding(
    val root: LinearLayout,
    val ivClose: ImageView,
    val tvTitle: TextView,
    val tv1: TextView,
    val tv2: View,
    val tv3: TextView,
    val tv4: View,
    val pbView: ProgressBar,
    val viewpager: ViewPager2,
    val pagView: View,
    val tvStart: TextView,
    val gradientBtn: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogCarouselBinding {
            val root = inflater.inflate(R.layout.dialog_carousel, null, false) as LinearLayout
            // The generic find lets tv2 and tv4 stay plain Views while tv1 and tv3 must be
            // TextViews. A mismatch or a missing id fails before the binding exists.
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            return DialogCarouselBinding(
                root, find(R.id.iv_close), find(R.id.tv_title), find(R.id.tv1), find(R.id.tv2), find(R.id.tv3), find(R.id.tv4),
                find(R.id.pb_view), find(R.id.viewpager), find(R.id.pag_view), find(R.id.tv_start), find(R.id.gradient_btn),
            )
        }
    }
}

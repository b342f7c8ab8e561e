package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.double_text (two buttons side by side, as the test report view shows them). */
class DoubleTextBinding(val root: ViewGroup, val first: TextView, val second: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): DoubleTextBinding {
            inflater.inflate(R.layout.double_text, parent, attachToParent)
            return DoubleTextBinding(parent, ViewCompat.requireViewById(parent, R.id.first), ViewCompat.requireViewById(parent, R.id.second))
        }
    }
}

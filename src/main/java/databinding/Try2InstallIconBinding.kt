/*
 * Inflates the install progress screen and binds its loading text.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_try_install_icon: the install progress text. */
class Try2InstallIconBinding(val root: View, val textLoading: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater): Try2InstallIconBinding {
            val root = inflater.inflate(R.layout.activity_try_install_icon, null, false)
            // Throws IllegalArgumentException from requireViewById if the layout has no
            // textLoading view, so callers never receive a null text.
            return Try2InstallIconBinding(root, ViewCompat.requireViewById(root, R.id.textLoading))
        }
    }
}

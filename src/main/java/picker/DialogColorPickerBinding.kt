/*
 * Inflates the colour picker dialog's layout and looks up its picker, alpha slider and confirm
 * text by id.
 */
package picker

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.flask.colorpicker.ColorPickerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.dialog_color_picker (a colour to pick, and its confirm button). */
class DialogColorPickerBinding(val root: ConstraintLayout, val colorPicker: ColorPickerView, val alphaSlider: View, val confirmButton: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogColorPickerBinding {
            // It is inflated with no parent, so whoever shows the dialog must attach the root.
            val root = inflater.inflate(R.layout.dialog_color_picker, null, false) as ConstraintLayout
            // requireViewById throws IllegalArgumentException when an id is missing, so a layout
            // mismatch fails here instead of leaving a null view.
            return DialogColorPickerBinding(
                root, ViewCompat.requireViewById(root, R.id.color_picker), ViewCompat.requireViewById(root, R.id.alpha_slider),
                ViewCompat.requireViewById(root, R.id.confirm_text),
            )
        }
    }
}

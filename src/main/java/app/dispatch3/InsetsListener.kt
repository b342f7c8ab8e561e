package app.dispatch3

import android.view.View
import android.view.WindowInsets
import com.inmobi.media.to
import layout.InsetSide

// Window insets listener.
// mode 0 delegates to to.a; otherwise the view is padded on each of the given inset sides.
class InsetsListener(
    private val current: Any, // a to instance, or an Array<InsetSide>
    private val mode: Int // 0 -> to.a, otherwise pad by the given sides
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets = if (mode == 0) {
        to.a(current as to<Any>, view, insets)
    } else (current as Array<InsetSide>).let { sides ->
        val isInputMethod = insets.isVisible(WindowInsets.Type.ime())
        // Each side changes only its own padding and keeps the rest, so order doesn't matter,
        // duplicates reapply the same value, and an empty array leaves padding untouched.
        for (side in sides) {
            when (side) {
                InsetSide.TOP -> {
                    val topInset = insets.getInsets(WindowInsets.Type.statusBars()).top
                    view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
                }

                InsetSide.BOTTOM -> {
                    // With the keyboard visible, its inset replaces the system bar inset, so the
                    // content ends above the keyboard.
                    val bottomInset = if (isInputMethod) {
                        insets.getInsets(WindowInsets.Type.ime())
                    } else {
                        insets.getInsets(WindowInsets.Type.systemBars())
                    }.bottom
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
                }

                InsetSide.HORIZONTAL -> {
                    // Largest of the system bar and cutout side insets, applied to both sides
                    val systemBarsInsets = insets.getInsets(WindowInsets.Type.systemBars())
                    val cutoutInsets = insets.getInsets(WindowInsets.Type.displayCutout())
                    // E.g. system bars left 0, right 48 and cutout left 80 give 80 on both sides.
                    val horizontalInset = maxOf(
                        systemBarsInsets.right,
                        cutoutInsets.right,
                        systemBarsInsets.left,
                        cutoutInsets.left
                    )
                    view.setPadding(horizontalInset, view.paddingTop, horizontalInset, view.paddingBottom)
                }
            }
        }
        // Insets are returned unchanged rather than consumed.
        insets
    }
}

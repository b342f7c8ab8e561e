package widget

import android.view.View
import android.widget.EditText

/** While [input] has focus its hint becomes [focusedHint]; it gets its own hint back after. */
class HintFocusListener(private val input: EditText, private val focusedHint: String) : View.OnFocusChangeListener {
    private val hint = input.hint

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        input.hint = if (hasFocus) focusedHint else hint
    }
}

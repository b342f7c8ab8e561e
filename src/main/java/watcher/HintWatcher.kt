package watcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/** Shows how much of an input's room is used in [countView]; kind 5: "<length>/300". */
class HintWatcher(private val countView: TextView, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            5 -> countView.text = "${s?.length ?: 0}/300"
        }
    }
}

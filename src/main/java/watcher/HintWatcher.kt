package watcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetEditActivity

/**
 * An input's watcher, by [kind]: 5 shows how much of its room is used in the count view
 * ("<length>/300"); 3 the widget editor's name, shown at once in its preview.
 */
class HintWatcher(private val target: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            5 -> (target as TextView).text = "${s?.length ?: 0}/300"
            3 -> (target as WidgetEditActivity).apply {
                festivalOverride = s?.toString()
                refreshViews()
            }
        }
    }
}

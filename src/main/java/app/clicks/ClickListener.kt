package app.clicks

import android.app.AlertDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ads3.WidgetDatePickerDialog
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The widget editor's buttons, by [kind]: 0 a tap outside the name field closes the keyboard; 1 back;
 * 2 the repeat choice, then the date for it; 3 the date for the current repeat; 4 save.
 */
class ClickListener(val activity: WidgetEditActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.binding.editText.clearFocus()
                (activity.getSystemService(InputMethodManager::class.java))?.hideSoftInputFromWindow(activity.binding.root.windowToken, 0)
            }
            1 -> activity.finish()
            2 -> AlertDialog.Builder(activity)
                .setItems(activity.repeatOptions) { _, which -> WidgetDatePickerDialog(this, which).show() }
                .show()
            3 -> WidgetDatePickerDialog(this, activity.countDownType(activity.detailItem?.countDownType ?: 0)).show()
            4 -> activity.lifecycleScope.launch(Dispatchers.IO) { saveWidgetSpec(activity) }
        }
    }
}

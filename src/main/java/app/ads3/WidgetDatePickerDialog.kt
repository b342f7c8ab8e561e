package app.ads3

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import androidx.core.view.ViewCompat
import app.clicks.ClickListener
import app.ui2.ClickRouter
import com.live.wallpaper.theme.background.launcher.free.R
import java.util.Calendar

/**
 * The widget editor's date, by [mode] (its repeat type): 0 a date, 1 a month and day (every year),
 * 2 a day of the month, 3 a weekday (1 Monday to 7 Sunday). Its button (ClickRouter kind 13) hands
 * the date to the screen of [callback].
 */
class WidgetDatePickerDialog(val callback: ClickListener, val mode: Int) : Dialog(callback.activity) {
    /** The views of R.layout.dialog_widget_date. */
    class Views(val root: View) {
        val yearPicker: NumberPicker = ViewCompat.requireViewById(root, R.id.yearPicker)
        val monthPicker: NumberPicker = ViewCompat.requireViewById(root, R.id.monthPicker)
        val dayPicker: NumberPicker = ViewCompat.requireViewById(root, R.id.dayPicker)
        val weekdayPicker: NumberPicker = ViewCompat.requireViewById(root, R.id.weekdayPicker)
        val confirmButton: View = ViewCompat.requireViewById(root, R.id.confirmButton)
    }

    val binding = Views(LayoutInflater.from(context).inflate(R.layout.dialog_widget_date, null))

    init {
        setContentView(binding.root)
        val today = Calendar.getInstance()
        binding.yearPicker.apply { minValue = today.get(Calendar.YEAR); maxValue = minValue + 10; value = minValue }
        binding.monthPicker.apply { minValue = 0; maxValue = 11; value = today.get(Calendar.MONTH) }
        binding.dayPicker.apply { minValue = 1; maxValue = 31; value = today.get(Calendar.DAY_OF_MONTH) }
        binding.weekdayPicker.apply { minValue = 1; maxValue = 7 }
        binding.yearPicker.visibility = if (mode == 0) View.VISIBLE else View.GONE
        binding.monthPicker.visibility = if (mode <= 1) View.VISIBLE else View.GONE
        binding.dayPicker.visibility = if (mode <= 2) View.VISIBLE else View.GONE
        binding.weekdayPicker.visibility = if (mode >= 3) View.VISIBLE else View.GONE
        binding.confirmButton.setOnClickListener(ClickRouter(this, 13))
    }
}

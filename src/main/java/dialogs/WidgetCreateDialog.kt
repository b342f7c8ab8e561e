package dialogs

import android.app.AlertDialog
import android.content.Context
import app.ads3.SourceListener
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity

/**
 * The dialog of a new DIY widget (ItemUnlockListener kind 8, a tap on the "my DIY widgets" list's
 * empty slot): the size picked is handed on as a widget without a key, for the editor to make.
 */
class WidgetCreateDialog(context: Context, val isPremium: Boolean, private val callback: SourceListener) :
    AlertDialog(context) {
    init {
        setTitle(R.string.widget_guide_pick_size)
        val sizes = arrayOf("2 x 2", "4 x 2", "4 x 4")
        setView(android.widget.ListView(context).apply {
            adapter = android.widget.ArrayAdapter(context, android.R.layout.simple_list_item_1, sizes)
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                callback.onWidgetAdded(MyWidgetEntity("", size = position + 1))
            }
        })
    }
}

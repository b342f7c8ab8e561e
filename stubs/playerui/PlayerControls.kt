// Stand-ins for media3's player control view and its settings lists (speed, audio tracks), whose
// buttons ClickRouter kinds 20 to 22 serve. Nothing in the app makes them.
package playerui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView

class PlayerControls(context: Context) : FrameLayout(context) {
    class SettingsAdapter {
        val subTexts = arrayOfNulls<String>(2)
    }

    var player: Any? = null
    val settingsAdapter = SettingsAdapter()
    val settingsWindow = PopupWindow(context)
    val settingsButton = View(context)
    val speedAdapter = TrackAdapter(this)
    val audioTrackAdapter = TrackAdapter(this)

    fun showSettingsWindow(@Suppress("UNUSED_PARAMETER") adapter: TrackAdapter, anchor: View) {
        settingsWindow.showAsDropDown(anchor)
    }

    companion object {
        @JvmStatic
        fun handleClick(@Suppress("UNUSED_PARAMETER") controls: PlayerControls) {}
    }
}

class TrackAdapter(val controls: PlayerControls)

class SettingsItemHolder(itemView: View, val controls: PlayerControls) : RecyclerView.ViewHolder(itemView)

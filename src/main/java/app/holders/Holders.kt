package app.holders

import android.view.View
import android.widget.TextView
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

/** The "add" list's slider tile. */
class ActivityFavoritesBinding(val ivAdd: Any, val clSeekBarLayout: Any, val tvName: Any, val seekbar: Any, val kind: Int)

/** The grid's do-not-disturb tile: its delete mark, its text picture, its animation and the tile. */
class SearchSourceBinding(val ivAdd: Any, val ivDisturb: Any, val doNotDisturb: Any, val root: Any) {
    val hintIcon: Any get() = ivDisturb
    val animationView: Any get() = doNotDisturb
}

/** The song and artist of a music tile (R.layout.view_music_info). */
class SearchBinding(val tvTitle: TextView, val tvSinger: TextView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = SearchBinding(j_2.l(R.id.music_title, root) as TextView, j_2.l(R.id.music_singer, root) as TextView)
    }
}

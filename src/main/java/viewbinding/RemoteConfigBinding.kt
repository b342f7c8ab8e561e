/*
 * Inflates the remote-config layout with no parent and keeps its root LinearLayout, toolbar and
 * list, each view found once when the binding is built.
 */
package viewbinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_remote_config: a toolbar over a list. */
class RemoteConfigBinding(val root: LinearLayout) {
    val toolbar: Toolbar = ViewCompat.requireViewById(root, R.id.toolbar)
    val recyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.recycler_view)

    companion object {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        fun inflate(inflater: LayoutInflater) =
            RemoteConfigBinding(inflater.inflate(R.layout.activity_remote_config, null, false) as LinearLayout)
    }
}

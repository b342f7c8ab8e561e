/*
 * Holds a category row's title view. At creation it also resets the margins and size of the row's
 * root layout. A missing tab_label throws at once. A missing item_layout or null layout params
 * only skips the resizing.
 */
package app.iconpack.ui

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R
import util.DimensionUtils

class CategoryViewHolder(
    adapter: CategoryAdapter,
    parent: View,
    language: String
) : RecyclerView.ViewHolder(parent) {
    val titleView: AppCompatTextView

    init {
        // requireViewById throws IllegalArgumentException if the id is absent.
        titleView = ViewCompat.requireViewById<AppCompatTextView>(parent, R.id.tab_label)
        val root: ConstraintLayout? = parent.findViewById(R.id.item_layout)
        root?.let {
            val spacing = it.layoutParams as RecyclerView.LayoutParams?
            spacing?.apply {
                // Left and bottom come from DimensionUtils.toPixels with 5f and 12f. Right is 5 dp
                // converted through the display metrics, and top is zero.
                this.setMargins(
                    DimensionUtils.toPixels(adapter.activity, 1, 5f).toInt(), 0,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, adapter.activity.resources.displayMetrics).toInt(),
                    DimensionUtils.toPixels(adapter.activity, 1, 12f).toInt()
                )
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Assigning layoutParams back makes the view request a layout with the changed values.
            it.layoutParams = spacing
        }
    }
}

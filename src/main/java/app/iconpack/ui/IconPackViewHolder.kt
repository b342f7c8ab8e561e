/*
 * Renders one DiyIconPackEntity as a card: a 4-column grid that previews at most 12 of the pack's
 * icons through a WidgetAdapter owned by this holder, a close button and a selection marker.
 * bindViews finds the views and wires the grid once, and bindData then reuses the same adapter for
 * each entity. The selectable flag, set from outside, decides whether the marker shows at all.
 */
package app.iconpack.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DispatchClickListener
import app.clicks.WidgetAdapter
import app.ui.base.BaseViewHolder
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.mbridge.msdk.advanced.signal.c_2

class IconPackViewHolder : BaseViewHolder(1) {
    private var recyclerView: RecyclerView? = null
    private var selectedIcon: ImageView? = null
    var selectable = false
    /**
     * Created once per holder and kept across binds; each bind replaces the empty selected key
     * with the entity's key.
     */
    private val adapter = WidgetAdapter(3).apply {
        selected = ""
    }

    override fun getLayoutId(): Int {
        return R.layout.view_icon_pack
    }

    override fun bindViews() {
        val view = this.itemView ?: return

        view.findViewById<View?>(R.id.close_button)?.setOnClickListener(
            DispatchClickListener(
                view,
                6
            )
        )

        recyclerView = view.findViewById(R.id.widget_recycle_view)
        selectedIcon = view.findViewById(R.id.selected_icon)

        recyclerView?.layoutManager = GridLayoutManager(view.context, 4)
        val spaceDecoration: Int =
            c_2.n(view.context, 1, 5).toInt()
        recyclerView?.addItemDecoration(GridSpacingDecoration(spaceDecoration, spaceDecoration))
        recyclerView?.adapter = adapter
    }

    override fun bindData(position: Int, data: Any?) {
        data as DiyIconPackEntity
        // Skipped if bindViews has not found the grid, which leaves the adapter's previous items
        // and selection in place.
        recyclerView?.let {
            adapter.selected = data.key
            // Caps the preview at three rows of four: a pack with 20 icons shows its first 12, and
            // one with 5 shows all 5. A null pack or list passes null to setItems.
            val iconList = data.pack?.list?.take(12)
            adapter.setItems(iconList)
        }
        selectedIcon?.visibility = if (selectable) View.VISIBLE else View.GONE
        if (selectable) {
            // isSelected is refreshed only while selectable is true, so a hidden marker keeps
            // whatever state it last had.
            selectedIcon?.isSelected = data.isSelected
        }
    }
}

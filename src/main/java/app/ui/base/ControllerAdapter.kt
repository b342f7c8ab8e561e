package app.ui.base

import android.view.View
import app.iconpack.ui.BaseItemAdapter
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerModel
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType
import com.elbelix.widget.wallpaper.centercontroller.views.HomeCenterControllerView

/**
 * A list of control-center tiles, each row a ControllerItem of the type its tile needs: the grid
 * types (6 and up) from [GRID_BASE], the "add" list's types from 0.
 */
abstract class ControllerAdapter(private val base: Int) : BaseItemAdapter() {
    /** In edit mode the tiles show their delete marks and do nothing when tapped. */
    var isEditMode = false

    override fun getItemViewType(position: Int): Int = base + layoutTypeOf((items[position] as HomeCenterControllerModel).type)

    override fun createDelegate(viewType: Int): BaseViewHolder = ControllerItem(this, viewType)

    companion object {
        const val GRID_BASE = 6

        /** 0 app shortcut, 1 do not disturb, 2 single tile, 3 music, 4 network group, 5 slider. */
        @JvmStatic
        fun layoutTypeOf(type: HomeCenterControllerType): Int = when (type) {
            HomeCenterControllerType.DIY_LAUNCH_APP -> 0
            HomeCenterControllerType.DO_NOT_DISTURB -> 1
            HomeCenterControllerType.MUSIC -> 3
            HomeCenterControllerType.NETWORK_GROUP -> 4
            HomeCenterControllerType.BRIGHTNESS, HomeCenterControllerType.VOLUME -> 5
            else -> 2
        }
    }
}

/** The tiles of the overlay's grid; their taps go to the grid view's tile actions. */
class GridControllerAdapter(val home: HomeCenterControllerView) : ControllerAdapter(GRID_BASE) {
    /** A long press on [view] (or anywhere in [root]) opens the tile's detail panel. */
    fun attachLongPress(view: View, root: View, callback: LongPressCallback) {
        view.setOnLongClickListener { if (isEditMode) false else callback.onLongPress(root) }
    }

    companion object {
        @JvmStatic
        fun bindDeleteAction(adapter: GridControllerAdapter, delete: View, tile: View, model: HomeCenterControllerModel) {
            delete.visibility = if (adapter.isEditMode) View.VISIBLE else View.GONE
            delete.setOnClickListener { adapter.home.remove(model) }
        }
    }
}

/** The tiles the user may add to a DIY design, each with its name. */
class AddControllerAdapter(val onPick: (HomeCenterControllerModel) -> Unit) : ControllerAdapter(0) {
    companion object {
        @JvmStatic
        fun bindDeleteIcon(adapter: AddControllerAdapter, icon: android.widget.ImageView, model: HomeCenterControllerModel) {
            icon.visibility = if (adapter.isEditMode) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun bindName(adapter: AddControllerAdapter, name: android.widget.TextView, type: HomeCenterControllerType) {
            name.text = type.name.lowercase().replace('_', ' ')
        }
    }
}

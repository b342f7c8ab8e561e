package app.ui.base

import android.view.View
import app.telderio.AnimationListener
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerModel
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType

/** A tap in the "add" list picks the tile ([slot] names the tile layout, 1 to 6). */
class ControllerClickListener(
    private val adapter: AddControllerAdapter,
    private val model: HomeCenterControllerModel,
    private val slot: Int,
) : View.OnClickListener {
    override fun onClick(v: View) = adapter.onPick(model)
}

/**
 * A tap on a grid tile: 1 app shortcut, 2 single tile, 3/4/5 the music tile's previous,
 * play/pause and next, 6/7/8/9 the network tile's airplane, Wi-Fi, mobile data and Bluetooth.
 */
class UiClickListener(
    private val adapter: GridControllerAdapter,
    private val model: HomeCenterControllerModel,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (adapter.isEditMode) return
        val target = when (action) {
            3 -> HomeCenterControllerModel(HomeCenterControllerType.MUSIC_PREVIOUS)
            4 -> HomeCenterControllerModel(HomeCenterControllerType.MUSIC_PLAY_PAUSE)
            5 -> HomeCenterControllerModel(HomeCenterControllerType.MUSIC_NEXT)
            6 -> sub(HomeCenterControllerType.AIRPLANE_MODE)
            7 -> sub(HomeCenterControllerType.WIFI)
            8 -> sub(HomeCenterControllerType.MOBILE_DATA)
            9 -> sub(HomeCenterControllerType.BLUETOOTH)
            else -> model
        }
        adapter.home.onTileClick(target)
    }

    private fun sub(type: HomeCenterControllerType) = model.subIcons?.firstOrNull { it.type == type } ?: HomeCenterControllerModel(type)
}

/** A long press on the music tile (0) or a slider (1) opens its detail panel. */
class UiLongClickListener(
    private val adapter: GridControllerAdapter,
    private val model: HomeCenterControllerModel,
    private val kind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = !adapter.isEditMode && adapter.home.openDetails(model)
}

/** A long press on the music tile (0) or on the network tile or its toggles (1 to 5). */
class LongPressCallback(
    private val adapter: GridControllerAdapter,
    private val model: HomeCenterControllerModel,
    private val kind: Int,
) {
    fun onLongPress(root: View): Boolean = adapter.home.openDetails(model)
}

/** An animated tile finished its animation: its action runs (0 do not disturb, 1 a single tile). */
class AnimationStateListener(
    private val adapter: GridControllerAdapter,
    private val model: HomeCenterControllerModel,
    private val kind: Int,
) : AnimationListener {
    override fun onReset() {
        if (!adapter.isEditMode) adapter.home.onTileClick(model)
    }
}

package com.elbelix.widget.wallpaper.centercontroller.views

import androidx.core.view.ViewCompat
import android.content.Context
import android.graphics.PointF
import android.media.AudioManager
import android.app.NotificationManager
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.center.controller.ControllerDispatcher
import app.config.AdConfig2
import app.config.ControllerConfig
import app.config.GridItem
import app.telderio.DetailsNavigationListener
import app.telderio.NightShiftController
import app.ui.base.ControllerAdapter
import app.ui.base.GridControllerAdapter
import com.elbelix.widget.wallpaper.centercontroller.models.DiyControllerConfigModel as Diy
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerModel
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType.*
import com.elbelix.widget.wallpaper.centercontroller.models.MusicInfoModel
import com.elbelix.widget.wallpaper.centercontroller.services.ScreenRecordService
import com.elbelix.widget.wallpaper.centercontroller.utils.CenterControllerUtilsLoadGridOrderType
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.R
import utils.CenterControllerUtils
import utils.PrefStore
import app.storage.ControlApplier

/**
 * The control center's tile grid: four columns, the group tiles two by two, the sliders one by
 * two. The tiles follow the user's saved order (PREF_KEY_CONTROL_GRID_ORDER), else the default one,
 * and show the system's current states.
 */
class HomeCenterControllerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    class Binding(val gridRecycle: RecyclerView)

    val binding: Binding
    val adapter = GridControllerAdapter(this)

    /** Runs the tile actions while the grid is in the overlay; null in a preview. */
    var controlListener: ControllerDispatcher? = null

    /** Opens the detail panels (the overlay view that holds this grid). */
    var detailsNavigationListener: DetailsNavigationListener? = null

    /** The media session that the music tile controls. */
    var musicSource = MusicInfoModel()

    private val models = ArrayList<HomeCenterControllerModel>()

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_home_center_controller, this, true)
        binding = Binding(ViewCompat.requireViewById(root, R.id.grid_recycle))
        val manager = GridLayoutManager(context, 4)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = when (ControllerAdapter.layoutTypeOf(models[position].type)) {
                3, 4 -> 2
                else -> 1
            }
        }
        binding.gridRecycle.layoutManager = manager
        binding.gridRecycle.adapter = adapter
        models.addAll(loadOrder().map { newModel(it.type, it.appPackageName, it.appName) })
        refresh()
    }

    /** The tile types of the saved order, else the default grid. */
    private fun loadOrder(): List<GridItem> {
        val saved = PrefStore.getString(context, PREF_ORDER)?.let {
            runCatching { Gson().fromJson<List<GridItem>>(it, CenterControllerUtilsLoadGridOrderType().type) }.getOrNull()
        }
        return saved?.filter { item -> HomeCenterControllerType.values().any { it.name == item.type } }
            ?: DEFAULT_ORDER.map { GridItem(it.name) }
    }

    private fun saveOrder() {
        PrefStore.putString(context, PREF_ORDER, Gson().toJson(models.map { GridItem(it.type.name, it.appPackageName, it.appName) }))
    }

    private fun newModel(typeName: String, pkg: String? = null, name: String? = null): HomeCenterControllerModel {
        val type = HomeCenterControllerType.valueOf(typeName)
        val model = HomeCenterControllerModel(type, appPackageName = pkg, appName = name)
        if (type == NETWORK_GROUP) {
            model.subIcons = listOf(AIRPLANE_MODE, MOBILE_DATA, WIFI, BLUETOOTH).map { HomeCenterControllerModel(it) }
        }
        return model
    }

    /** Reads every tile's state again and redraws the grid. */
    fun refresh() {
        models.forEach { update(it) }
        adapter.setItems(ArrayList<Any>(models))
    }

    /** Redraws the tiles of [type] (or the group that holds it) after its action. */
    fun notifyChanged(type: HomeCenterControllerType) {
        models.forEachIndexed { index, model ->
            if (model.type == type || model.subIcons?.any { it.type == type } == true) {
                update(model)
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun update(model: HomeCenterControllerModel) {
        val ctx = context
        model.open = when (model.type) {
            FLASHLIGHT -> CenterControllerUtils.isFlashlightOn(ctx)
            RECORD -> ScreenRecordService.isRunning
            AUTO_ROTATE -> Settings.System.getInt(ctx.contentResolver, "accelerometer_rotation", 0) == 1
            MUTE -> CenterControllerUtils.isSilentMode(ctx)
            NIGHT_SHIFT -> NightShiftController.isShowing
            AUTO_BRIGHTNESS -> AdConfig2.isAutoBrightnessOn(ctx)
            SYNC -> CenterControllerUtils.isMasterSyncEnabled()
            WIFI -> AdConfig2.isWifiEnabled(ctx)
            BLUETOOTH -> AdConfig2.isBluetoothEnabled()
            AIRPLANE_MODE -> AdConfig2.isAirplaneModeOn(ctx)
            MOBILE_DATA -> AdConfig2.mobileDataEnabled == true
            HOTSPOT -> AdConfig2.isHotspotEnabled(ctx)
            MUSIC -> musicSource.play
            DO_NOT_DISTURB -> (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
            else -> false
        }
        when (model.type) {
            NETWORK_GROUP -> {
                model.backgroundImage = ControllerConfig.toDiyBackground(if (ControllerConfig.isDiy) Diy.commonControl4Bg else null)
                model.subIcons?.forEach { sub ->
                    update(sub)
                    val layer = when (sub.type) {
                        WIFI -> if (sub.open) ControllerConfig.wifiOn() else ControllerConfig.wifiOff()
                        BLUETOOTH -> if (sub.open) ControllerConfig.bluetoothOn() else ControllerConfig.bluetoothOff()
                        AIRPLANE_MODE -> if (sub.open) ControllerConfig.airplaneOn() else ControllerConfig.airplaneOff()
                        else -> if (sub.open) ControllerConfig.mobileOn() else ControllerConfig.mobileOff()
                    }
                    sub.openLayer = layer
                    sub.closeLayer = layer
                }
            }
            MUSIC -> {
                model.backgroundImage = ControllerConfig.resolveDiyBackground(if (ControllerConfig.isDiy) Diy.commonControl6Bg else null)
                model.song = musicSource.title
                model.singer = musicSource.singer
                model.imageOpen = ControllerConfig.getPauseIcon()
                model.imageClose = ControllerConfig.getPlayIcon()
            }
            BRIGHTNESS, VOLUME -> Unit
            else -> {
                val (icon, openAnimation) = ICONS[model.type] ?: (Diy.homeBottomIcSetup to null)
                model.openLayer = ControllerConfig.tileLayer(icon, true)
                model.closeLayer = ControllerConfig.tileLayer(icon, false)
                model.imageAnimationPath = openAnimation ?: ""
                if (model.type == DIY_LAUNCH_APP) {
                    val appIcon = model.appPackageName?.let { runCatching { ctx.packageManager.getApplicationIcon(it) }.getOrNull() }
                    model.openLayer.icon = appIcon
                    model.closeLayer.icon = appIcon
                }
            }
        }
    }

    /** A tile was tapped: its detail panel opens, or its action runs. */
    fun onTileClick(model: HomeCenterControllerModel) {
        val dispatcher = controlListener ?: ControllerDispatcher(this, 0)
        if (!dispatcher.showDetailsPanel(model)) dispatcher.handleControlClick(model)
    }

    /** Runs the action of the tile of [type], as a tap on it does. */
    fun applyType(type: HomeCenterControllerType) {
        models.firstOrNull { it.type == type }?.let { onTileClick(it) }
    }

    /** Turns the grid's edit mode on (tiles show their delete marks). */
    fun edit() {
        adapter.isEditMode = true
        adapter.notifyDataSetChanged()
    }

    /** Opens the system's home-app settings. */
    fun openHomeSetting(context: Context) {
        context.startActivity(android.content.Intent(android.provider.Settings.ACTION_HOME_SETTINGS).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openDetails(model: HomeCenterControllerModel): Boolean = (controlListener ?: ControllerDispatcher(this, 0)).showDetailsPanel(model)

    /** A slider tile moved: the brightness (0..255) or the music volume. */
    fun applyLevel(type: HomeCenterControllerType, value: Int) = (controlListener ?: ControllerDispatcher(this, 0)).applyLevel(type, value)

    /** The tile of [type]'s centre on the screen, if the grid shows it. */
    fun getItemCenter(type: HomeCenterControllerType): PointF? {
        val index = models.indexOfFirst { it.type == type }
        val child = binding.gridRecycle.layoutManager?.findViewByPosition(index) ?: return null
        val location = IntArray(2)
        child.getLocationOnScreen(location)
        return PointF(location[0] + child.width / 2f, location[1] + child.height / 2f)
    }

    /** A touch on [child] of the grid reaches what lies below the overlay only on a gap. */
    fun shouldPassThrough(child: View): Boolean = binding.gridRecycle.getChildAdapterPosition(child) == RecyclerView.NO_POSITION

    /** Adds [model] to the grid unless it is full; saves the order. */
    fun tryAdd(model: HomeCenterControllerModel): Boolean {
        if (models.size >= MAX_TILES) return false
        models.add(model)
        saveOrder()
        refresh()
        return true
    }

    fun remove(model: HomeCenterControllerModel) {
        if (models.remove(model)) {
            saveOrder()
            refresh()
        }
    }

    companion object {
        /** A tap on the grid outside its tiles (DispatchClickListener kind 12): as a tap on the overlay, the changes are applied and the control center closes. */
        @JvmStatic
        fun handleTap(view: HomeCenterControllerView) = ControlApplier.applyChanges()

        const val PREF_ORDER = "PREF_KEY_CONTROL_GRID_ORDER"
        const val MAX_TILES = 24

        val DEFAULT_ORDER = listOf(
            NETWORK_GROUP, MUSIC, DO_NOT_DISTURB, BRIGHTNESS, VOLUME,
            FLASHLIGHT, TIMING, CALCULATOR, CAMERA, SCREENSHOT, RECORD, AUTO_ROTATE, MUTE, SETUP, BATTERY,
        )

        /** Each single tile's icon and, for the animated ones, its animation. */
        private val ICONS: Map<HomeCenterControllerType, Pair<Any, String?>> = mapOf(
            FLASHLIGHT to (Diy.homeBottomIcFlashlight to Diy.homeBottomIcFlashlightOpenAnimationAssetPath),
            RECORD to (Diy.homeBottomIcRecord to Diy.homeBottomIcRecordOpenAnimationAssetPath),
            RECORDING to (Diy.homeBottomIcRecording to null),
            TIMING to (Diy.homeBottomIcTiming to null),
            CALCULATOR to (Diy.homeBottomIcCalculator to null),
            CAMERA to (Diy.homeBottomIcCamera to null),
            SCREENSHOT to (Diy.homeBottomIcScreenshot to null),
            AUTO_ROTATE to (Diy.homeSecondIcLocking to Diy.homeSecondIcLockingOpenAnimationAssetPath),
            MUTE to (Diy.homeSecondIcRing to Diy.homeSecondIcRingOpenAnimationAssetPath),
            DO_NOT_DISTURB to (Diy.homeSecondIcFocus to Diy.homeSecondIcFocusOpenAnimationAssetPath),
            SETUP to (Diy.homeBottomIcSetup to null),
            BATTERY to (Diy.homeBottomIcBattery to null),
            NIGHT_SHIFT to (Diy.lightIcNightShift to null),
            AUTO_BRIGHTNESS to (Diy.lightIcAutoBright to null),
            HOTSPOT to (Diy.controlIcHotspot to null),
            SYNC to (Diy.controlIcSync to null),
            WIFI to (Diy.commonControlWifi to null),
            BLUETOOTH to (Diy.commonControlIcBluetooth to null),
            AIRPLANE_MODE to (Diy.commonControlIcAirplaneMode to null),
            MOBILE_DATA to (Diy.commonControlIcData to null),
        )
    }
}

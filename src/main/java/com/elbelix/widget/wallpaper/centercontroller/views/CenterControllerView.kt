package com.elbelix.widget.wallpaper.centercontroller.views

import androidx.core.view.ViewCompat
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import app.config.AdConfig2
import app.config.ControllerConfig
import app.storage.ControlApplier
import app.telderio.ControllerSection
import app.telderio.DetailsNavigationListener
import app.telderio.WindowsListener
import com.elbelix.widget.wallpaper.centercontroller.models.DiyControllerConfigModel
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType
import com.elbelix.widget.wallpaper.centercontroller.models.MusicInfoModel
import com.elbelix.widget.wallpaper.centercontroller.models.MyControllerConfigModel
import com.live.wallpaper.theme.background.launcher.free.R
import music.NowPlayingInfo

/**
 * The control center shown over the screen: the applied theme's (or DIY design's) background, the
 * tile grid, and the detail panels, each inflated from its stub the first time it opens. A tap
 * beside the tiles or Back closes it.
 */
class CenterControllerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), DetailsNavigationListener {
    class Binding(
        val root: View,
        val background: ImageView,
        val homeControllerView: HomeCenterControllerView,
        val brightnessStub: ViewStub,
        val volumeStub: ViewStub,
        val musicStub: ViewStub,
        val networkStub: ViewStub,
    ) {
        val homeController: HomeCenterControllerView get() = homeControllerView
    }

    val binding: Binding

    var brightnessDetailsView: BrightnessDetailsControllerView? = null
    var volumeDetailsView: VolumeDetailsControllerView? = null
    var musicDetailsView: MusicDetailsControllerView? = null
    var networkDetailsView: NetworkDetailsControllerView? = null

    /** The panels' saved view states, restored when a panel is inflated again. */
    val brightnessDetailsState = SparseArray<Parcelable>()
    val volumeDetailsState = SparseArray<Parcelable>()
    val musicDetailsState = SparseArray<Parcelable>()
    val networkDetailsState = SparseArray<Parcelable>()

    private val hideCallbacks = HashMap<View, Runnable>()
    private var listener: WindowsListener? = null
    val windowsListener: WindowsListener? get() = listener

    var musicInfo = MusicInfoModel()
    val musicHandler = Handler(Looper.getMainLooper())
    val musicProgressRunnable: Runnable = Runnable {
        val panel = musicDetailsView ?: return@Runnable
        if (panel.visibility != VISIBLE) return@Runnable
        if (musicInfo.play && musicInfo.position < musicInfo.duration) musicInfo.position += 1000L
        panel.updateProgress(musicInfo.position, musicInfo.duration)
        musicHandler.postDelayed(this.musicProgressRunnable, 1000L)
    }

    /** The DIY editor's guides, when the grid is shown in the editor. */
    var guideOverlay: View? = null
    var secondGuideOverlay: View? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_center_controller, this, true)
        binding = Binding(
            root,
            ViewCompat.requireViewById(root, R.id.controller_background),
            ViewCompat.requireViewById(root, R.id.home_controller),
            ViewCompat.requireViewById(root, R.id.brightness_stub),
            ViewCompat.requireViewById(root, R.id.volume_stub),
            ViewCompat.requireViewById(root, R.id.music_stub),
            ViewCompat.requireViewById(root, R.id.network_stub),
        )
        AdConfig2.loadImage(if (ControllerConfig.isDiy) DiyControllerConfigModel.homeBg else MyControllerConfigModel.homeBg, binding.background)
        binding.homeControllerView.detailsNavigationListener = this
        root.setOnClickListener { ControlApplier.applyChanges() }
        isFocusableInTouchMode = true
    }

    fun setWindowsListener(listener: WindowsListener?) {
        this.listener = listener
    }

    /** Inflates a detail panel from [stub] with [layout], hidden, with its saved [state]. */
    fun inflateDetails(stub: ViewStub, layout: Int, state: SparseArray<Parcelable>, onHidden: Runnable): View {
        stub.layoutResource = layout
        val panel = stub.inflate()
        panel.restoreHierarchyState(state)
        panel.visibility = GONE
        hideCallbacks[panel] = onHidden
        return panel
    }

    private fun visiblePanel(): View? =
        listOf(brightnessDetailsView, volumeDetailsView, musicDetailsView, networkDetailsView).firstOrNull { it?.visibility == VISIBLE }

    /** Puts the open panel away; the grid shows again once it has shrunk. */
    override fun onBack() {
        val panel = visiblePanel() ?: return
        panel.animate().scaleX(0f).scaleY(0f).setDuration(200L).withEndAction(hideCallbacks[panel]).start()
    }

    /** The same as [onBack], as a panel's back area (DispatchClickListener kinds 10, 14) names it. */
    fun dismissActivePanel() = onBack()

    /** A tab of the control center was tapped ([name] unused here): the open panel goes as on Back. */
    fun handleTabClick(name: String) = onBack()

    /** The panel of [section] finished opening. */
    fun onDetailsShown(section: ControllerSection) {
        if (section == ControllerSection.NETWORK) networkDetailsView?.refreshRows()
    }

    /** The panel of [section] is put away: it saves its state and the grid shows. */
    fun onDetailsHidden(section: ControllerSection) {
        val (panel, state) = when (section) {
            ControllerSection.BRIGHTNESS -> brightnessDetailsView to brightnessDetailsState
            ControllerSection.VOLUME -> volumeDetailsView to volumeDetailsState
            ControllerSection.MUSIC -> musicDetailsView to musicDetailsState
            ControllerSection.NETWORK -> networkDetailsView to networkDetailsState
        }
        panel?.saveHierarchyState(state)
        panel?.visibility = GONE
        musicHandler.removeCallbacks(musicProgressRunnable)
        binding.homeControllerView.visibility = VISIBLE
        binding.homeControllerView.refresh()
    }

    /**
     * The playing session's track ([info], as MediaSessionMonitor read it; the place and length from
     * [controller]) in the music tile and the music panel; no track shows "Unknown".
     */
    fun showMusic(info: NowPlayingInfo, controller: MediaController?) {
        val known = info.packageName != null
        musicInfo.title = if (known) info.title else null
        musicInfo.singer = if (known) info.artist else null
        musicInfo.albumImg = info.artwork
        musicInfo.play = info.playing
        musicInfo.pkgName = info.packageName
        musicInfo.position = controller?.playbackState?.position ?: 0L
        musicInfo.duration = controller?.metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 0L
        binding.homeControllerView.musicSource = musicInfo
        binding.homeControllerView.notifyChanged(HomeCenterControllerType.MUSIC)
        musicDetailsView?.takeIf { it.visibility == VISIBLE }?.updateMusicInfo()
    }

    fun showToast(message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    fun showMessage(message: String) = showToast(message)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (visiblePanel() != null) onBack() else ControlApplier.applyChanges()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        musicHandler.removeCallbacks(musicProgressRunnable)
    }

    companion object {
        /** The thread that the control center's slow reads run on. */
        @JvmStatic
        val backgroundThread: HandlerThread by lazy { HandlerThread("center-controller").apply { start() } }
    }
}

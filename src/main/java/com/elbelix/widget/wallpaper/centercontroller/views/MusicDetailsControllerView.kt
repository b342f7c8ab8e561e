/*
 * Shows a media details panel with title, singer, album art, elapsed and total time, a seek bar, a
 * volume bar and previous, play/pause and next buttons, styled from either the DIY or the regular
 * controller config depending on ControllerConfig.isDiyControllerActive. The init block inflates
 * and wires the views once. Callers then assign musicInfo and call updateMusicInfo, which also
 * runs whenever this view itself becomes visible. Button taps leave as local broadcasts carrying
 * the track's package name, while seek, seek start, volume and back navigation go out through
 * listeners the host registers.
 */
package com.elbelix.widget.wallpaper.centercontroller.views

import binding.MusicDetailsBinding

import com.live.wallpaper.theme.background.launcher.free.R

import app.config.AdConfig2
import app.config.ControllerConfig

import controller.BaseControllerView
import app.telderio.DetailsNavigationListener
import app.telderio.ProgressListener
import controller.VolumeChangedListener

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.elbelix.widget.wallpaper.centercontroller.models.DiyControllerConfigModel
import com.elbelix.widget.wallpaper.centercontroller.models.MusicInfoModel
import com.elbelix.widget.wallpaper.centercontroller.models.MyControllerConfigModel

class MusicDetailsControllerView(
    context : Context,
    attrs : AttributeSet?,
) : BaseControllerView(context, attrs, 0) {
    companion object {
        /**
         * Start value passed to the music progress bar's bind, with maxProgress as the upper
         * bound.
         */
        const val DEFAULT_VALUE = 0
        @SuppressLint("DefaultLocale")
        fun formatTime(timeMs : Long) : String {
            // Integer division drops sub-second parts: 3725000 ms gives seconds 3725, s = 5, m =
            // 62 % 60 = 2, h = 1, shown as 01:02:05.
            val seconds = timeMs / 1000
            val s = seconds % 60
            val m = seconds / 60 % 60
            val h = seconds / 3600

            // Hours appear only when at least one full hour is present, so 125000 ms becomes 02:05
            // rather than 00:02:05.
            return if (h > 0) String.format("%02d:%02d:%02d", h, m, s)
            else String.format("%02d:%02d", m, s)
        }
    }

    /**
     * Inflated with attachToParent false and added by hand in init, so addView must run before
     * setupViews touches the views.
     */
    val views = MusicDetailsBinding.inflate(LayoutInflater.from(context), this, false)

    private var onVolumeChangedListener : VolumeChangedListener? = null
    /**
     * Publicly readable but only assignable through setOnSeekListener; it receives the target
     * position in milliseconds when a seek drag ends.
     */
    var onSeekListener : ((Long) -> Unit)? = null
        private set
    /**
     * Asked when a seek drag starts; with no listener set, the drag-start callback returns true.
     */
    private var onSeekStartListener : (() -> Boolean)? = null
    private var detailsNavigationListener : DetailsNavigationListener? = null
    /** The panel's navigation listener (the overlay), under the name MultiRoleHandler reads. */
    val controllerCallback: DetailsNavigationListener? get() = detailsNavigationListener

    /**
     * Holds the state rendered by updateMusicInfo; position and duration are milliseconds, since
     * both go through formatTime.
     */
    var musicInfo : MusicInfoModel = MusicInfoModel()
    /**
     * Title and singer joined with an underscore, so a track with both missing keys as
     * "null_null"; a change here forces the album art to reload.
     */
    private var lastTrackKey : String? = null
    /**
     * Whether the last album load used a real bitmap, so a bitmap that arrives later for the same
     * track still replaces the default art.
     */
    private var hasAlbumImage = false
    /**
     * Scale shared by the music bar's bind and updateProgress, so progress values run from 0 to
     * 100.
     */
    val maxProgress = 100

    fun setDetailsNavigationListener(listener : DetailsNavigationListener?) {
        this.detailsNavigationListener = listener
    }

    fun setOnSeekListener(listener : (Long) -> Unit) {
        onSeekListener = listener
    }

    fun setOnSeekStartListener(listener : () -> Boolean) {
        onSeekStartListener = listener
    }

    fun setOnVolumeChangedListener(listener : VolumeChangedListener) {
        onVolumeChangedListener = listener
    }

    init {
        addView(views.root)
        setupViews()
    }

    /**
     * Recolours and refills every text, reloads the album only when needed, swaps the play/pause
     * icon and moves the seek bar. It reads musicInfo as it stands, so assign that first.
     */
    fun updateMusicInfo() {
        // A null title selects the unknown-title colour and alpha from config. A non-null title
        // uses the known pair, so placeholder text can be styled apart.
        if (musicInfo.title == null) {
            val titleAlpha = MyControllerConfigModel.myControllerJsonConfig.musicUnknownTitleAlpha
            var titleColor = ControllerConfig.parseColor(
                context.resources.getColor(R.color.white, null),
                MyControllerConfigModel.myControllerJsonConfig.musicUnknownTitleColor
            )
            try {
                // The config colour's alpha byte is replaced: alpha 0.5 gives (0.5 * 255).toInt()
                // = 127, so the colour becomes 0x7F plus the original RGB. Values outside 0..1 are
                // clamped first.
                titleColor = (titleColor and 0x00FFFFFF) or ((titleAlpha.coerceIn(0f, 1f) * 255).toInt() shl 24)
            } catch (e : Exception) {
                e.printStackTrace()
            }
            views.musicInfo.musicTitle.setTextColor(titleColor)
        } else {
            val titleAlpha = MyControllerConfigModel.myControllerJsonConfig.musicKnownTitleAlpha
            var titleColor = ControllerConfig.parseColor(
                context.resources.getColor(R.color.white, null),
                MyControllerConfigModel.myControllerJsonConfig.musicKnownTitleColor
            )
            try {
                titleColor = (titleColor and 0x00FFFFFF) or ((titleAlpha.coerceIn(0f, 1f) * 255).toInt() shl 24)
            } catch (e : Exception) {
                e.printStackTrace()
            }
            views.musicInfo.musicTitle.setTextColor(titleColor)
        }

        // The singer colour follows the same known/unknown split and alpha replacement as the
        // title.
        if (musicInfo.singer == null) {
            val singerAlpha = MyControllerConfigModel.myControllerJsonConfig.musicUnknownSingerAlpha
            var singerColor = ControllerConfig.parseColor(
                context.resources.getColor(R.color.white, null),
                MyControllerConfigModel.myControllerJsonConfig.musicUnknownSingerColor
            )
            try {
                singerColor = ((singerAlpha.coerceIn(0f, 1f) * 255).toInt() shl 24) or (0x00FFFFFF and singerColor)
            } catch (e : Exception) {
                e.printStackTrace()
            }
            views.musicInfo.musicSinger.setTextColor(singerColor)
        } else {
            val singerAlpha = MyControllerConfigModel.myControllerJsonConfig.musicKnownSingerAlpha
            var singerColor = ControllerConfig.parseColor(
                context.resources.getColor(R.color.white, null),
                MyControllerConfigModel.myControllerJsonConfig.musicKnownSingerColor
            )
            try {
                singerColor = ((singerAlpha.coerceIn(0f, 1f) * 255).toInt() shl 24) or (0x00FFFFFF and singerColor)
            } catch (e : Exception) {
                e.printStackTrace()
            }
            views.musicInfo.musicSinger.setTextColor(singerColor)
        }

        // The "Unknown" fallback text matches the null checks above, which chose its colour.
        views.musicInfo.musicTitle.text = musicInfo.title ?: "Unknown"
        views.musicInfo.musicSinger.text = musicInfo.singer ?: "Unknown"
        views.currentTime.text = formatTime(musicInfo.position)
        views.totalTime.text = formatTime(musicInfo.duration)
        // 音乐封面更新
        val trackKey = "${musicInfo.title}_${musicInfo.singer}"
        // The art is reloaded when the track key changes or when a bitmap shows up for a track
        // that was drawn with the default image. Otherwise repeated calls leave the current image
        // alone.
        val hasImg = musicInfo.albumImg != null

        if (trackKey != lastTrackKey || (hasImg && !hasAlbumImage)) {
            lastTrackKey = trackKey
            hasAlbumImage = hasImg

            // Glide's into returns a non-null target, so the elvis branch runs only when albumImg
            // is null. That branch loads the config's default album image instead.
            musicInfo.albumImg?.let { bitmap ->
                Glide.with(this)
                    .load(bitmap)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(
                                com.mbridge.msdk.advanced.signal.c_2.n(
                                    context,
                                    1,
                                    MyControllerConfigModel.myControllerJsonConfig.musicAlbumCorner
                                ).toInt()
                            )
                        )
                    )
                    .into(views.album)
            } ?: Glide.with(this)
                .load(
                    if (ControllerConfig.isDiyControllerActive) {
                        DiyControllerConfigModel.musicImDefault
                    } else {
                        MyControllerConfigModel.musicImDefault
                    }
                )
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(
                            com.mbridge.msdk.advanced.signal.c_2.n(
                                context,
                                1,
                                MyControllerConfigModel.myControllerJsonConfig.musicAlbumCorner
                            ).toInt()
                        )
                    )
                ).into(views.album)
        }

        // A playing track shows the pause icon and a paused one shows play, so the button shows
        // the action a tap would take.
        val playPauseIcon = if (musicInfo.play) {
            ControllerConfig.getPauseIcon()
        } else {
            ControllerConfig.getPlayIcon()
        }

        AdConfig2.loadIcon(
            playPauseIcon,
            views.musicController.playPause
        )

        // When duration is 0 this leaves the bar and currentTime untouched, keeping the text
        // written above.
        updateProgress(musicInfo.position, musicInfo.duration)
    }

    /**
     * Runs once from init. It loads static icons and colours, sets the default album art and wires
     * all click, drag and progress callbacks.
     */
    private fun setupViews() {
        AdConfig2.loadIcon(
            ControllerConfig.getPlayPreviousIcon(),
            views.musicController.playPrevious
        )

        AdConfig2.loadIcon(
            ControllerConfig.getPlayNextIcon(),
            views.musicController.playNext
        )

        // Starts with the play icon until updateMusicInfo knows the playback state.
        AdConfig2.loadIcon(
            ControllerConfig.getPlayIcon(),
            views.musicController.playPause
        )

        AdConfig2.loadIcon(
            ControllerConfig.getLowVolumeIcon(),
            views.lowVolume
        )

        AdConfig2.loadIcon(
            ControllerConfig.getHighVolumeIcon(),
            views.highVolume
        )

        // Default art shown before any track info arrives. updateMusicInfo replaces it later.
        Glide
            .with(this)
            .load(
                if (ControllerConfig.isDiyControllerActive) DiyControllerConfigModel.musicImDefault else MyControllerConfigModel.musicImDefault
            ).transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(
                        com.mbridge.msdk.advanced.signal.c_2.n(
                            context,
                            1,
                            MyControllerConfigModel.myControllerJsonConfig.musicAlbumCorner
                        ).toInt()
                    )
                )
            ).into(views.album)

        AdConfig2.setBackground(
            views.musicControllerLayout,
            if (ControllerConfig.isDiyControllerActive) {
                ControllerConfig.resolveDiyBackground(DiyControllerConfigModel.commonControl6Bg)
            } else {
                MyControllerConfigModel.musicBg
            }
        )

        // Both time labels share one colour, with its alpha byte replaced the same way as the
        // title's.
        val timeAlpha = MyControllerConfigModel.myControllerJsonConfig.musicTimeAlpha
        val timeColor = MyControllerConfigModel.myControllerJsonConfig.musicTimeColor
        var baseColor = ControllerConfig.parseColor(
            context.resources.getColor(R.color.white, null),
            timeColor
        )
        try {
            val alpha = (timeAlpha.coerceIn(0f, 1f) * 255f).toInt()
            baseColor = (baseColor and 0x00FFFFFF) or (alpha shl 24)
        } catch (e : Exception) {
            e.printStackTrace()
        }

        views.currentTime.setTextColor(baseColor)
        views.totalTime.setTextColor(baseColor)

        // Selected state lets the title and singer TextViews marquee-scroll when their layout asks
        // for marquee ellipsizing.
        views.musicInfo.musicTitle.isSelected = true
        views.musicInfo.musicSinger.isSelected = true

        // Consumes clicks so they do not reach the root layout
        views.musicControllerLayout.setOnClickListener { }

        // Previous, next and play/pause don't control playback here. Each posts a local broadcast
        // with its VolumeAction code.
        views.musicController.playPrevious.setOnClickListener {
            sendControlBroadcast(VolumeAction.PREVIOUS)
        }

        views.musicController.playNext.setOnClickListener {
            sendControlBroadcast(VolumeAction.NEXT)
        }

        views.musicController.playPause.setOnClickListener {
            sendControlBroadcast(VolumeAction.PLAY_PAUSE)
        }

        // Volume changes are forwarded to the registered listener only. With none set, moving the
        // bar has no effect outside the view.
        views.volumeProgress.setProgressListener(
                ProgressListener { progress ->
                    onVolumeChangedListener?.onVolumeChanged(progress)
                }
            )

        views.musicProgress.setOnDragStartListener {
            onSeekStartListener?.invoke() ?: true
        }
        // While dragging, only the bar and currentTime are redrawn; no seek is sent until the
        // progress listener below fires.
        views.musicProgress.setOnDraggingListener { progress ->
            updateProgress((progress * musicInfo.duration).toLong(), musicInfo.duration)
        }
        // Maps 0..100 to milliseconds: progress 50 on a 240000 ms track gives 120000 ms passed to
        // onSeekListener.
        views.musicProgress.setProgressListener(
            ProgressListener { progress ->
                val time = (progress / 100f) * musicInfo.duration
                onSeekListener?.invoke(time.toLong())
            }
        )

        // Taps on the outer layout navigate back. Taps on the controller card never get here
        // because its empty click listener consumes them.
        views.musicDetailsLayout.setOnClickListener {
            detailsNavigationListener?.navigateBack()
        }
    }

    /**
     * Progress bars are bound on every attach. Their images follow the DIY flag as it stands at
     * that moment.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        views.musicProgress.bind(
            DEFAULT_VALUE,
            maxProgress,
            if (ControllerConfig.isDiyControllerActive) {
                DiyControllerConfigModel.musicImMusicProgress
            } else {
                MyControllerConfigModel.musicImMusicProgress
            },
            if (ControllerConfig.isDiyControllerActive) {
                DiyControllerConfigModel.musicBgMusicProgress
            } else {
                MyControllerConfigModel.musicBgMusicProgress
            },
            if (ControllerConfig.isDiyControllerActive) {
                DiyControllerConfigModel.musicIcMusicProgress
            } else {
                MyControllerConfigModel.musicIcMusicProgress
            }
        )

        // The first value is passed in the bind slot where the music bar gets its start value, and
        // the second in the slot where it gets its maximum.
        val volumeInfo = AdConfig2.getStreamVolume(AudioManager.STREAM_MUSIC, context)

        views.volumeProgress.bind(
            volumeInfo.first,
            volumeInfo.second,
            if (ControllerConfig.isDiyControllerActive) {
                DiyControllerConfigModel.musicImSoundProgress
            } else {
                MyControllerConfigModel.musicImSoundProgress
            },
            if (ControllerConfig.isDiyControllerActive) {
                DiyControllerConfigModel.musicBgSoundProgress
            } else {
                MyControllerConfigModel.musicBgSoundProgress
            },
            if (ControllerConfig.isDiyControllerActive) {
                DiyControllerConfigModel.musicIcSoundProgress
            } else {
                MyControllerConfigModel.musicIcSoundProgress
            }
        )
    }

    /**
     * Clearing lastTrackKey makes the next updateMusicInfo reload the album art, since no key
     * equals null.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        views.album.setImageDrawable(null)
        lastTrackKey = null
    }

    override fun onVisibilityChanged(changedView : View, visibility : Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Only this view's own visibility change triggers a refresh, not one from an ancestor.
        // Track info and the volume bar are re-read each time it is shown.
        if (changedView == this && visibility == VISIBLE) {
            updateMusicInfo()

            val volumeInfo = AdConfig2.getStreamVolume(AudioManager.STREAM_MUSIC, context)

            views.volumeProgress.updateProgress(volumeInfo.first)
        }
    }

    fun updateProgress(currentPosition : Long, duration : Long) {
        if (duration > 0) {
            // For example, position 30000 of duration 120000 gives (0.25 * 100).toInt() = 25.
            val progress = ((currentPosition.toFloat() / duration) * maxProgress).toInt()
            views.musicProgress.updateProgress(progress)
            views.currentTime.text = formatTime(currentPosition)
        }
    }

    /**
     * Sends action "music_controller_onclick" with extras "type" and "pkgName" through
     * LocalBroadcastManager, so only receivers registered in this app's process get it.
     */
    private fun sendControlBroadcast(action : Int) {
        val intent = Intent(
            "music_controller_onclick").apply {
            putExtra("type", action)
            putExtra(
                "pkgName",
                musicInfo.pkgName
            )
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}

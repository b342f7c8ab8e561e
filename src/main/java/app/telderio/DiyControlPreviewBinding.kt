package app.telderio

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbelix.widget.wallpaper.centercontroller.views.SeekBarControlView
import com.live.wallpaper.theme.background.launcher.free.view.RoundedCornerImageView

/**
 * The views of R.layout.view_diy_control_preview (the DIY control center drawn small), in its
 * ids' order, under the names the preview and the editor read: the eleven single tiles (icon1..11),
 * the network panel's four buttons (off: panel, on: focusPanel1..3), the network and music panels
 * (controlBg1..2), the focus panel (focusBg), the music texts and the background picture.
 */
class DiyControlPreviewBinding(
    actionAirplane: ImageView, actionBluetooth: ImageView, actionData: ImageView, actionWifi: ImageView,
    autoRotate: ImageView, battery: ImageView, bg: RoundedCornerImageView, val brightnessPanel: SeekBarControlView,
    calculator: ImageView, camera: ImageView, flashlight: ImageView, focusPanel: ConstraintLayout, focusText: ImageView,
    musicPanel: ConstraintLayout, musicSubtitle: TextView, musicTitle: TextView, mute: ImageView, networkPanel: ConstraintLayout,
    val previewContent: ConstraintLayout, record: ImageView, recording: ImageView, screenshot: ImageView, setup: ImageView,
    timing: ImageView, val volumePanel: SeekBarControlView,
) {
    val icon1: View = autoRotate
    val icon2: View = battery
    val icon3: View = calculator
    val icon4: View = camera
    val icon5: View = flashlight
    val icon6: View = mute
    val icon7: View = record
    val icon8: View = recording
    val icon9: View = screenshot
    val icon10: View = setup
    val icon11: View = timing
    val panel: View = actionAirplane
    val focusPanel1: View = actionBluetooth
    val focusPanel2: View = actionData
    val focusPanel3: View = actionWifi
    val controlBg1: View = networkPanel
    val controlBg2: View = musicPanel
    val focusBg: View = focusPanel
    val tintedIcon: ImageView = focusText
    val titleText: TextView = musicTitle
    val subtitleText: TextView = musicSubtitle
    val backgroundImage: RoundedCornerImageView = bg
    val cornerImage: RoundedCornerImageView = bg
    val contentLayout: ConstraintLayout = previewContent
}

package app.storage

import com.live.wallpaper.theme.background.launcher.free.R

/** The DIY preview's pictures that its colours tint. */
object DiyResources {
    val diy_home_control_bg = R.drawable.diy_home_control_bg
    val diy_home_second_bg_focus = R.drawable.diy_home_second_bg_focus
    val diy_common_home_sound_slide = R.drawable.diy_common_home_sound_slide
    val diy_home_light_icon = R.drawable.diy_home_light_icon
    val diy_common_home_sound_big = R.drawable.diy_common_home_sound_big
}

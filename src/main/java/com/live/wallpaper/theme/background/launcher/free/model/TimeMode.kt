package com.live.wallpaper.theme.background.launcher.free.model

import androidx.annotation.StringRes
import com.live.wallpaper.theme.background.launcher.free.R

/** What a DIY photo widget shows over its pictures; the DIY screen's time button steps through them. */
enum class TimeMode(@param:StringRes val text: Int) {
    NONE(R.string.diy_time_none),
    TIME(R.string.diy_time_clock),
    DATE(R.string.diy_time_date),
}

package com.live.wallpaper.theme.background.launcher.free.model

import com.google.gson.annotations.SerializedName as JsonKey

/** One user group's install gift: seconds of the countdown, its layout plan, themes to apply. */
data class UseThemeInstallGiftModel(
    @JsonKey("display_time") var displayTime: Int = 8,
    @JsonKey("display_plan") var displayPlan: Int = 0,
    @JsonKey("icon_unlock_number") var iconUnlockNumber: Int = 3
)

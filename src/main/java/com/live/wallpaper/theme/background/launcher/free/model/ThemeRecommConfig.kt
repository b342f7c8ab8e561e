/*
 * Gson-mapped recommendation settings: control enabled by default, with the category key
 * defaulting to ThemeCategoryConfig's default key.
 */
package com.live.wallpaper.theme.background.launcher.free.model

import G8.ThemeCategoryConfig
import com.google.gson.annotations.SerializedName as JsonKey

data class ThemeRecommConfig(
    @JsonKey("enable_control") var enableControl: Boolean = true,
    @JsonKey("theme_category_key") var themeCategoryKey: String = ThemeCategoryConfig.defaultCategoryKey
)

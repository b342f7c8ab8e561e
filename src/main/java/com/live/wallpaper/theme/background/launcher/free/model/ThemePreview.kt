/*
 * Gson-mapped slide preview settings: slides on or off, ad frequency defaulting to 1, and whether
 * the medium banner button sits on top.
 */
package com.live.wallpaper.theme.background.launcher.free.model

import com.google.gson.annotations.SerializedName as JsonKey

data class ThemePreview(
    @JsonKey("preview_slide_on") var previewSlideOn: Boolean = false,
    @JsonKey("preview_slide_adsfreq") var previewSlideAdsFreq: Int = 1,
    @JsonKey("preview_medium_banner_btn_top") var previewMediumBannerBtnTop: Boolean = false
)

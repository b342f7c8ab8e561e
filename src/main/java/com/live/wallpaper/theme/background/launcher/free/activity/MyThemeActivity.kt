/*
 * Sets up a screen built on BaseDownloadActivity by logging a creation event, setting the title
 * and the banner's event source, and answering the base class's ad hooks with two remote config
 * flags.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import android.os.Bundle
import ads.revenue.EventReporter
import com.live.wallpaper.theme.background.launcher.free.R
import app.ads4.RemoteConfig

class MyThemeActivity : BaseDownloadActivity() {

  private val tag: String = "A_MY_THEME"
  private val enabled = RemoteConfig.getInstance().getConfig(false).myThemeEnabled
  private val collapsible = RemoteConfig.getInstance().getConfig(false).myThemeCollapsible

  /**
   * Returns the same tag used to build the creation event name, for example A_MY_THEME_onCreate.
   */
  override val screenName: String
    get() = tag

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    EventReporter.logEventName("${tag}_onCreate")

    binding.tvTitle.setText(R.string.my_themes)
    binding.adBanner.setEventFrom("my_theme")
  }

  override fun isAdEnabled(): Boolean {
    return enabled
  }

  override fun isBannerHidden(): Boolean {
    return collapsible
  }
}

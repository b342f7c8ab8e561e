/*
 * Configures a screen built on BaseMyActivity: it logs a creation event, sets the title and the
 * banner's event source, and answers the base class's hooks with one DiyIconFragment and two
 * remote config flags.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import android.os.Bundle
import ads.revenue.EventReporter
import com.live.wallpaper.theme.background.launcher.free.R
import app.ads4.RemoteConfig
import app.ui2.BaseBillFragment
import app.ui2.DiyIconFragment

class MyIconsActivity : BaseMyActivity() {


  override val tag: String = "A_MyIcon"
  private val presenter = DiyIconFragment()
  /**
   * Both flags are read once, when the activity object is constructed, so a remote config change
   * only reaches activities created afterwards.
   */
  private val enabled = RemoteConfig.getInstance().getConfig(false).myIconEnabled
  private val collapsible = RemoteConfig.getInstance().getConfig(false).myIconCollapsible

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    EventReporter.logEventName("${tag}_onCreate")

    binding.tvTitle.setText(R.string.my_icon)
    binding.adBanner.setEventFrom("my_icon")
  }

  override fun getFragment(): BaseBillFragment {
    return presenter
  }

  override fun isAdEnabled(): Boolean {
    return enabled
  }

  override fun isBannerHidden(): Boolean {
    return collapsible
  }

}

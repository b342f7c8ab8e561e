package com.live.wallpaper.theme.background.launcher.free.widget

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.user.AppUtils
import coins.CoinsTracker
import com.live.wallpaper.theme.background.launcher.free.model.primaryUsesCoins

/**
 * After a first install, users who unlock with coins are shown once where to earn more (the coins
 * screen); the flag is kept in ad_mediation_prefs.
 */
object GuideRewardFactory {
    private const val KEY = "PREF_KEY_REWARD_GUIDE_SHOWN"

    @JvmStatic
    fun shouldGuideReward(activity: Activity): Boolean =
        primaryUsesCoins(AppUtils.getUnlockMode()) &&
            !activity.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).getBoolean(KEY, false)

    @JvmStatic
    fun startRewardGuide(activity: Activity) {
        activity.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean(KEY, true).apply()
        CoinsTracker.track(activity, "install_success_guide")
        activity.finish()
    }
}

/** Shows this text as a short toast. */
fun String.toast(context: Context) {
    Toast.makeText(context, this, Toast.LENGTH_SHORT).show()
}

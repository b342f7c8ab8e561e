// Stand-in for Google Mobile Ads' reward listener, which app.ads3.BridgeAdapter implements.
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

// Stand-in for Google Mobile Ads' reward of a rewarded ad (app.ads3.BridgeAdapter's reward kind).
package com.google.android.gms.ads.rewarded

interface RewardItem

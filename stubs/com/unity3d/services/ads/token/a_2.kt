// Stand-in: under this name from Unity Ads' package the app keeps one of its own merged callbacks;
// kind 3 is the listener of the "back to list" interstitial, which has nothing left to do once
// the ad is over. Nothing of Unity Ads is rebuilt.
package com.unity3d.services.ads.token

import app.ads4.AdFinishListener

class a_2(@JvmField val kind: Int) : AdFinishListener {
    override fun onAdFinished() {}
}

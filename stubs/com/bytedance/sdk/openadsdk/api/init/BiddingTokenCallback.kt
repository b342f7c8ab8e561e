// Stand-in for Pangle's bidding-token callback.
package com.bytedance.sdk.openadsdk.api.init

interface BiddingTokenCallback {
    fun onBiddingTokenCollected(token: String?)
}

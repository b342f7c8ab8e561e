// Stand-in for the BidMachine ad SDK's init response message (handed on by the merged
// ItemUnlockListener to the initialisation's listener).
package io.bidmachine.protobuf

class InitResponse {
    fun hasSdkAnalyticConfigV2(): Boolean = false
    val sdkAnalyticConfigV2 = io.bidmachine.protobuf.sdk.Configuration()
    val extras = Extras()

    class Extras {
        val private = com.explorestack.protobuf.Struct()
    }
}

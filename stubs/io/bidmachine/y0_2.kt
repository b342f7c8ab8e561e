// Stand-in: under this name from BidMachine's package the app keeps the bag of arguments that the
// rewarded-ad loading dialog replays (activity, goods key, view model, placement, callbacks).
package io.bidmachine

class y0_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
}

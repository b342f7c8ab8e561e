// Stand-in for the BidMachine SDK's video player screen (an ad SDK: not rebuilt): a is its position.
package io.bidmachine.nativead.view

class VideoPlayerActivity {
    @JvmField var a = 0
}

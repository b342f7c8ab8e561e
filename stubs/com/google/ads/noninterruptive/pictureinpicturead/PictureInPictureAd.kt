// Stand-in for an ad SDK's picture-in-picture ad (an ad service: not rebuilt), whose close button
// ClickRouter kind 19 serves. No ad is shown, so nothing makes one.
package com.google.ads.noninterruptive.pictureinpicturead

import android.view.View

class PictureInPictureAd {
    companion object {
        @JvmStatic
        fun b(@Suppress("UNUSED_PARAMETER") ad: PictureInPictureAd, @Suppress("UNUSED_PARAMETER") view: View?) {}
    }
}

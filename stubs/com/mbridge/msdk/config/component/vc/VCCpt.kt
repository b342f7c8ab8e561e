// Stand-in for the Mintegral SDK's view component (an ad SDK: not rebuilt); g() is its back action.
package com.mbridge.msdk.config.component.vc

class VCCpt {
    @JvmField var backPressed = false

    companion object {
        @JvmStatic
        fun g(component: VCCpt) {
            component.backPressed = true
        }
    }
}

// Stand-in for the Moloco SDK's banner publisher (publisher.N_2) whose button tracker (r)
// DispatchFunction kind 11 tells of a rendered button.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2

class N_2(@JvmField val r: ButtonTracker) {
    fun interface ButtonTracker {
        fun a(button: d_2)
    }
}

// Stand-in for the Moloco SDK's ad view button tracker (ui.q_2), DispatchFunction kind 12.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2

fun interface q_2 {
    fun a(button: d_2)
}

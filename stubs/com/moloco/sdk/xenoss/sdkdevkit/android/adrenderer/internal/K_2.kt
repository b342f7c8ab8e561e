// Stand-in for the Moloco SDK's VAST renderer state (app.dispatch3.CallbackDispatcher kind 20): h is
// true once the ad has ended or failed.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class K_2 {
    @JvmField
    val h: MutableState<Boolean> = mutableStateOf(false)
}

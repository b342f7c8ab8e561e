// Stand-in for the Moloco SDK's inline install handler (utils.AppUtils.createVastAdRenderer).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

interface j_2 {
    /** An inline install of [url] was asked for (app.dispatch3.CallbackDispatcher kind 21; app.util2.ListenerAdapter kind 5 hands it to its link handler). */
    fun a(url: String) {}
}

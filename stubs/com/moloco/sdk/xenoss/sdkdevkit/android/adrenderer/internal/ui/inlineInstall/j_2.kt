// Stand-in for the Moloco SDK's inline install handler (utils.AppUtils.createVastAdRenderer).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

interface j_2 {
    /** Opens the store page at [url] (app.util2.ListenerAdapter kind 5 hands it to its link handler). */
    fun a(url: String)
}

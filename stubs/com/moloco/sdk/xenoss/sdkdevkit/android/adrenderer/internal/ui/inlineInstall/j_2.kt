// Stand-in for the Moloco SDK's inline install handler (utils.AppUtils.createVastAdRenderer).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

interface j_2

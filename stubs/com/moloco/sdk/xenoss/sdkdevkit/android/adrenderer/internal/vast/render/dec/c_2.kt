// Stand-in for the Moloco SDK's decorative creative renderer (utils.AppUtils.createVastAdRenderer).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context
import links.ExternalLinkHandler

class c_2(
    @JvmField val decorative: Any,
    @JvmField val anchor: Any?,
    @JvmField val delay: Int,
    @JvmField val context: Context,
    @JvmField val eventService: Any,
    @JvmField val linkHandler: ExternalLinkHandler,
    @JvmField val inlineInstallHandler: Any?,
)

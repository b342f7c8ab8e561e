// Stand-in for the Moloco SDK's companion creative renderer (utils.AppUtils.createVastAdRenderer).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import android.content.Context
import links.ExternalLinkHandler

class i_2(
    @JvmField val companion: Any,
    @JvmField val delay: Int,
    @JvmField val context: Context,
    @JvmField val eventService: Any,
    @JvmField val linkHandler: ExternalLinkHandler,
    @JvmField val showCloseButton: Boolean,
    @JvmField val inlineInstallHandler: Any?,
)

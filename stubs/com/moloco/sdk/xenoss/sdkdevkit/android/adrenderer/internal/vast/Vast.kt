// Stand-in for the Moloco SDK's VAST parser and request handler (ProviderFactory kinds 1 and 2,
// SDK-only). No ad is fetched or parsed.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

class VastAdParser

class VastRequestHandler(val transport: PersistentTransport)

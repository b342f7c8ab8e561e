// Stand-in for the Moloco SDK's internal (obfuscated) template loader: holds what it is given.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader

class b_2(val url: String, val markup: String, val options: Any?)

// Stand-ins for the Moloco SDK's inline-install types: k a cache loader (mode), i_2 an install
// event (DispatchFunction kinds 15, 16 and 17).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

class k(@JvmField val mode: Int)

class i_2

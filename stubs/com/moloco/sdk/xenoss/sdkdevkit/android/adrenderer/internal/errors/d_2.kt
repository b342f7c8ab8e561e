// Stand-in for the Moloco SDK's ad renderer error (errors.d_2), DispatchFunction kind 20.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

class d_2(@JvmField val name: String)

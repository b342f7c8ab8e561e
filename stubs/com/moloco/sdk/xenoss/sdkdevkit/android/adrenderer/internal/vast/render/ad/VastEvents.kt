// Stand-in for the Moloco SDK's VAST player events (app.dispatch3.CallbackDispatcher kind 20): the
// plain events (b_2), the skip event (a_2) and a progress event (c_2, its position a).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

interface d_2

enum class b_2 : d_2 { a, b, c, d, e, f, g, h }

enum class a_2 : d_2 { a }

class c_2(@JvmField val a: Int) : d_2

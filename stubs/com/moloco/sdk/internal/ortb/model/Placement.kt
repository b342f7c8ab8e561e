// Stand-in for the Moloco SDK's OpenRTB model of the ad overlay's button placements (obfuscated
// names), which DependencyFactory's last kind builds; nothing in the app builds that kind.
package com.moloco.sdk.internal.ortb.model

enum class X_2 { Start, Center, End }

enum class k { Top, Bottom }

open class b_2(val horizontal: X_2, val vertical: k, val margin: Float)

class h_2(horizontal: X_2, vertical: k, margin: Float) : b_2(horizontal, vertical, margin)

class f0_2(horizontal: X_2, vertical: k, margin: Float) : b_2(horizontal, vertical, margin)

class q_2

class h0_2(val close: b_2, val skip: b_2, val cta: b_2, val progress: b_2, val options: q_2)

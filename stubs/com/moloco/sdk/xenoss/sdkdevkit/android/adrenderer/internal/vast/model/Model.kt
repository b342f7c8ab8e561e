// Stand-in for the Moloco SDK's internal (obfuscated) VAST creative bodies: l_2 a linear creative
// (a its media: d impressions, e clicks with b click URLs and c custom clicks, f trackings), k a
// companion list (a), a_2 a click set.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

class Clicks(@JvmField val b: List<Any?>, @JvmField val c: List<Any?>)

class Linear(@JvmField val d: List<Any?>, @JvmField val e: Clicks?, @JvmField val f: List<Any?>)

class l_2(@JvmField val a: Linear)

class k(@JvmField val a: List<Any?>)

class a_2(val through: Any?, val clicks: List<Any?>, val customClicks: List<Any?>)

// Stand-in for the Moloco SDK's internal (obfuscated) VAST model that app.dispatch2.ActionDispatcher
// kind 15 walks: k an ad (c its creative groups), j_2 a creative (d its ad id, e its body), l_2 the
// result (impressions, clicks, tracking groups, companion groups). Only the SDK constructs that kind.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

class j_2(@JvmField val d: String?, @JvmField val e: Any?)

class k(@JvmField val c: List<List<j_2>>)

class l_2(val impressions: List<Any?>, val clicks: Any, val primary: List<Any?>, val secondary: List<Any?>)

// Stand-in for the Moloco SDK's internal (obfuscated) ad-template types that
// app.dispatch2.ActionDispatcher kind 13 names: c_2 a template (its markup a and options c), and
// loader.b_2 the loader made from a URL and them. Only the SDK constructs that kind.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad

class c_2(@JvmField val a: String, @JvmField val c: Any?)

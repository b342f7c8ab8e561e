// Stand-in for the Moloco SDK's metrics HTTP sender (obfuscated names), which DependencyFactory
// kind 27 builds; nothing in the app builds that kind, and nothing is sent.
package com.moloco.sdk.acm.http

object b_2 {
    @JvmField
    val httpClient: Any = Any()

    @JvmField
    val apiUrl: String = ""
}

class g_2(val httpClient: Any, val apiUrl: String)

// Stand-ins for AppLovin SDK ad internals (obfuscated names): e_2 an ad, b_2 its transform with
// an h5 value (here the pair of both). An ad SDK: not rebuilt.
package com.applovin.impl.sdk.ad

class e_2

object b_2 {
    @JvmStatic
    fun a(ad: e_2, value: com.applovin.impl.h5): Any? = Pair(ad, value)
}

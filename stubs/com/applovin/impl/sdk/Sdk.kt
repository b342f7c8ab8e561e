// Stand-ins for AppLovin SDK event internals (obfuscated names): c_2.a_2 an event, c_2.b_2 its
// listener, d_2 the object that receives it (it keeps the last one). An ad SDK: not rebuilt.
package com.applovin.impl.sdk

class c_2 {
    class a_2
    interface c_3 {
        fun a(ad: com.applovin.impl.sdk.ad.b_2, zone: String)
    }
    fun interface b_2 {
        fun a(event: a_2?)
    }
}

class d_2 {
    @JvmField var last: c_2.a_2? = null

    fun interface a_2 {
        fun a(ad: com.applovin.impl.sdk.ad.b_2)
    }

    companion object {
        @JvmStatic
        fun b(receiver: d_2, event: c_2.a_2?) {
            receiver.last = event
        }

        @JvmStatic
        fun a(receiver: d_2, callback: a_2, event: c_2.a_2, request: com.applovin.impl.u_2, ad: com.applovin.impl.sdk.ad.b_2, zone: String) {}
    }
}

// Stand-ins for AppLovin SDK event internals (obfuscated names): c_2.a_2 an event, c_2.b_2 its
// listener, d_2 the object that receives it (it keeps the last one). An ad SDK: not rebuilt.
package com.applovin.impl.sdk

class c_2 {
    class a_2
    fun interface b_2 {
        fun a(event: a_2?)
    }
}

class d_2 {
    @JvmField var last: c_2.a_2? = null

    companion object {
        @JvmStatic
        fun b(receiver: d_2, event: c_2.a_2?) {
            receiver.last = event
        }
    }
}

// Stand-in for Mintegral's dynamic-view data binder (a named value on a wrapper), as app.async.DispatchTask type 1 calls it.
package com.mbridge.msdk.config.dynamic.binddata.wrapper

class d_2 {
    @JvmField
    val values = HashMap<String, Any?>()
}

object a_2 {
    @JvmStatic
    fun a(wrapper: d_2, name: String, value: Any?) {
        wrapper.values[name] = value
    }
}

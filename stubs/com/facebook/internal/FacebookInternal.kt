// Stand-in for Facebook SDK internals that the AppUtils grab-bags call: M_2.C reads a JSON array
// of strings; Q_2 is a graph request's callback.
package com.facebook.internal

import org.json.JSONArray

object M_2 {
    @JvmStatic
    fun C(array: JSONArray): ArrayList<String> = ArrayList<String>().apply {
        for (i in 0 until array.length()) add(array.getString(i))
    }
}

fun interface Q_2 {
    fun a(response: Any?)
}

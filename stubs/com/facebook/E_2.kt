// Stand-in for the Facebook SDK's switch for automatic app-event logging (off unless set), as
// app.util2.ListenerAdapter kind 2 reads it.
package com.facebook

object E_2 {
    @JvmField
    var autoLogEnabled = false

    @JvmStatic
    fun c(): Boolean = autoLogEnabled
}

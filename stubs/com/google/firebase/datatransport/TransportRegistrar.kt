// Stand-in for Firebase's transport component registrar: its three transport factories, as
// app.tasks2.MultiCallback kinds 17, 18 and others call them. Nothing is sent here.
package com.google.firebase.datatransport

object TransportRegistrar {
    @JvmStatic
    fun a(container: cb.b_2): Any? = null

    @JvmStatic
    fun b(container: cb.b_2): Any? = null

    @JvmStatic
    fun c(container: cb.b_2): Any? = null
}

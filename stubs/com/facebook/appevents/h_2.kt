// Stand-in for a shrunk SDK header helper kept under the Facebook SDK's package (appevents.h_2.d):
// puts the bid token on a request's headers (DispatchFunction kind 13).
package com.facebook.appevents

object h_2 {
    @JvmStatic
    fun d(headers: of.n_2, token: String, extra: Any?) {
        headers.headers["X-Moloco-Bid-Token"] = token
    }

    /** Dagger's check that a provided value is not null (app.messaging's providers). */
    @JvmStatic
    fun h(value: Any?) {
        requireNotNull(value) { "Cannot return null from a non-@Nullable @Provides method" }
    }

    @JvmStatic
    fun i(value: Any?) = h(value)
}

// Stand-in for an obfuscated Ktor client class (the call whose job WidgetUpdateHandler kind 3
// completes); only the HTTP client SDK constructs that kind.
package kf

open class c_2(@JvmField val e: Any?) {
    /** The call's response headers (app.net.body.ChannelContent). */
    @JvmField
    var c: Hc.g_2 = Hc.g_2()
}

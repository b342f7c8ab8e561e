// Stand-ins for Ktor's obfuscated content types that app.net.body.ChannelContent uses: a content
// type (f_2), the content-type registry it touches on construction (p_2.a) and the default
// binary type (c_2.a).
package of

class f_2(@JvmField val value: String)

object p_2 {
    @JvmField
    val a: Any = Any()
}

object c_2 {
    @JvmField
    val a = f_2("application/octet-stream")
}

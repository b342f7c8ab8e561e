// Stand-ins for Ktor's obfuscated channel names that app.net.body.ChannelReadAction (a body
// copy of the HTTP client; also app.net.body.ChannelContent's body) uses: a read channel (t_2), a writer session with its channel (c0_2.a)
// and the copy (N_2.e). Only the client would call it; nothing in the app does.
package io.ktor.utils.io

open class t_2

class c0_2(@JvmField val a: Any?)

object N_2 {
    suspend fun e(source: t_2, destination: Any?, limit: Long): Long = 0L
}

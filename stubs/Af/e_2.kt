// Stand-in for Ktor's obfuscated stream-to-channel reader (Af.e_2) that app.net.body.ChannelContent
// makes for a body kept as an InputStream; only the HTTP client reads it.
package Af

import kotlin.coroutines.CoroutineContext

class e_2(@JvmField val source: og.b_2, @JvmField val context: CoroutineContext) : io.ktor.utils.io.t_2()

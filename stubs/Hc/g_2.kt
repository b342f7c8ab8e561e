// Stand-in for Ktor's obfuscated headers (Hc.g_2) that app.net.body.ChannelContent reads (F: one
// header's value); only the HTTP client builds it.
package Hc

class g_2(private val values: Map<String, String> = emptyMap()) {
    fun F(name: String): String? = values[name]
}

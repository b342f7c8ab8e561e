// Stand-in for the obfuscated Ktor URL type (of.H_2) that app.dispatch2.ActionDispatcher kind 20
// reads: f the whole URL, h its protocol (a the protocol's name).
package of

class Protocol(@JvmField val a: String)

class H_2(@JvmField val f: String) {
    @JvmField val h = Protocol(f.substringBefore("://"))
}

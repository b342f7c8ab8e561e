// Stand-in for Ktor's obfuscated outgoing body base (rf.c_2: its length a, its content type b)
// that app.net.body.ChannelContent extends; only the HTTP client reads it.
package rf

abstract class c_2 {
    abstract fun a(): Long?

    abstract fun b(): of.f_2
}

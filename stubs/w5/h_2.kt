// Stand-in for an ad SDK's value supplier (app.ui2.MultiPurposeCallback.get: its log lines).
package w5

fun interface h_2 {
    fun get(): Any?
}

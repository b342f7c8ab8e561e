// Stand-in for an ad SDK's function types (a supplier, an action).
package functions

fun interface Supplier {
    fun invoke(): Any?
}

fun interface Action {
    fun invoke()
}

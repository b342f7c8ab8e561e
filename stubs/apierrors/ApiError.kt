// Stand-in for an ad SDK's request error (BidMachine's BMError), as app.ui2.WrapperHolder passes it on.
package apierrors

class ApiError(@JvmField val message: String? = null) {
    override fun toString(): String = message ?: "ApiError"
}

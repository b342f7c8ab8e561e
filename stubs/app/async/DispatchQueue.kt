// Stand-in for an SDK's dispatch queue (its pending entries), as app.async.DispatchTask type 0 clears it.
package app.async

class DispatchQueue {
    @JvmField
    val pending = ArrayList<Any?>()
}

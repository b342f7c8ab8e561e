// Stand-in for an SDK's readiness flag, as app.util2.ListenerAdapter reads it.
package readiness

class ReadyState {
    @JvmField
    var ready = false
}

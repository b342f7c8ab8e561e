// Stand-in for Fetch2's handler wrapper (its logger, listener holder and main handler), as
// app.compat.TaskRunner mode 2 reads it.
package shared

class ComponentHolder(
    @JvmField val logger: Any?,
    @JvmField val inner: Any?,
    @JvmField val listener: Any?,
    @JvmField val handler: Any?,
)

// Stand-in for an SDK's value sink (dispatch.TaskRunner type 23).
package app.jobs.callback

interface ValueSink {
    fun accept(value: Any?)
}

// Stand-in for an SDK's value source (dispatch.TaskRunner type 23 hands its current value to a sink).
package app.jobs

interface ValueSource {
    fun currentValue(): Any?
}

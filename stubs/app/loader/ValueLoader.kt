// Stand-in for an SDK's blocking value loader (dispatch.TaskRunner type 9 completes a task with it).
package app.loader

interface ValueLoader {
    fun load(): Any?
}

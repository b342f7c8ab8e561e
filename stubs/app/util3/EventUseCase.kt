// Stand-in for the Facebook SDK's event batch and its uploader (dispatch.TaskRunner type 19 hands
// a copy of the events on); nothing is sent.
package app.util3

interface StreamingFetchAdapter

class EventUseCase {
    val events = ArrayList<Any?>()

    fun process(events: List<Any?>, adapter: StreamingFetchAdapter) {}
}

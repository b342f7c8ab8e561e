// Stand-in for the Facebook SDK's periodic view-indexing task (dispatch.TaskRunner type 17 schedules it).
package app.indexing

import java.util.TimerTask

class IndexingTask : TimerTask() {
    override fun run() {}
}

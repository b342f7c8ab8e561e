// Stand-in for the Facebook SDK's view indexer (its timer, the last sent text's hash and its
// request sender), as dispatch.TaskRunner types 17 and 18 drive it; nothing is sent.
package app.user

import java.util.Timer

class SearchIndexer {
    var timer: Timer? = null
    var lastHash: String? = null

    fun sendRequest(request: Any?, hash: String?) {}

    companion object {
        const val TAG = "SearchIndexer"
    }
}

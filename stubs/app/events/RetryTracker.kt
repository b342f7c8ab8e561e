// Stand-in for the Facebook SDK's event retry bookkeeping and its graph request factory
// (dispatch.TaskRunner types 14 and 18): nothing is sent.
package app.events

import com.facebook.AccessToken

object RetryTracker {
    @JvmField val excludedCodes: Collection<Int?> = emptyList()
    @JvmField val retryCodes: Collection<Int?> = emptyList()
    @JvmField var retryCount = 0
    private val pending = ArrayList<String>()

    @JvmStatic
    fun pendingItems(): MutableList<String> = pending
}

object RequestFactory {
    @JvmStatic
    fun newIndexRequest(text: String, token: AccessToken?, applicationId: String?): Any? = null
}

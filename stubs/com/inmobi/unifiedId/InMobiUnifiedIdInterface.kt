// Stand-in for InMobi's unified-id callback.
package com.inmobi.unifiedId

fun interface InMobiUnifiedIdInterface {
    fun onFetchCompleted(ids: org.json.JSONObject?, error: Error?)
}

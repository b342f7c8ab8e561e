// Stand-in for the Zendesk SDK's callback types (com.zendesk.service): how the support-desk
// stand-in answers a request or an upload.
package com.zendesk.service

abstract class ZendeskCallback<T> {
    abstract fun onSuccess(result: T)
    abstract fun onError(error: ErrorResponse)
}

class ErrorResponse(val reason: String)

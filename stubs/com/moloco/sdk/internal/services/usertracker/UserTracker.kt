// Stand-in for the Moloco SDK's user tracker, as its continuation re-enters track; nothing runs it.
package com.moloco.sdk.internal.services.usertracker

import kotlin.coroutines.Continuation

class UserTracker {
    fun track(continuation: Continuation<*>): Any? = null
}

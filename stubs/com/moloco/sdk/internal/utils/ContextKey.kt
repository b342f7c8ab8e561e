// Stand-in for the Moloco SDK's mutex-owner context key (CoroutineContextHolder's key; app.user
// AppUtils.runWithSafeContext marks the coroutine that holds a mutex with it).
package com.moloco.sdk.internal.utils

import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

data class ContextKey(@JvmField val mutex: Mutex) : CoroutineContext.Key<CoroutineContextHolder>

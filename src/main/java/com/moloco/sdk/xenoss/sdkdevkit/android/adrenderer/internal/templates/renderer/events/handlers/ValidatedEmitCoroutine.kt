package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import kotlinx.coroutines.CoroutineScope

/**
 * Emits on the handler's event flow when the handler's service accepts [key].
 */
fun validatedEmitCoroutine(
    handler: EventHandler,
    key: String?,
): suspend CoroutineScope.() -> Unit = {
    val service = handler.service
    val value = key!!
    val events = handler.events
    if (service.cache.contains(value)) {
        // A null key throws when the coroutine runs; a null flow skips emitting.
        events?.emit(Unit)
    }
}

package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import kotlinx.coroutines.CoroutineScope

/**
 * Emits one event on the emitter's flow.
 */
fun flowEmitCoroutine(
    emitter: EventEmitter,
): suspend CoroutineScope.() -> Unit = {
    emitter.events.emit(Unit)
}

package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import kotlinx.coroutines.CoroutineScope
import storage.WriteCallback

/**
 * Writes [data] as UTF-8 bytes under [name] through the target's writer.
 */
fun writeBytesCoroutine(
    data: String,
    target: FileTarget,
    name: String,
    callback: WriteCallback,
): suspend CoroutineScope.() -> Unit = {
    target.writer.write(name, data.toByteArray(), callback, null)
}

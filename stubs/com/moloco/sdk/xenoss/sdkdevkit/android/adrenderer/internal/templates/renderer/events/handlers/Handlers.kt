// Stand-in for the Moloco renderer's event emitters, event handler and file target, as the
// handler coroutine bodies use them; nothing runs them.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import kotlinx.coroutines.flow.MutableSharedFlow
import storage.WriteCallback

class EventEmitter { val events = MutableSharedFlow<Unit>() }

class EventService { val cache: Set<String> = emptySet() }

class EventHandler {
    val service = EventService()
    val events: MutableSharedFlow<Unit>? = null
}

class FileWriter { fun write(name: String, bytes: ByteArray, callback: WriteCallback, extra: Any?) {} }

class FileTarget { val writer = FileWriter() }

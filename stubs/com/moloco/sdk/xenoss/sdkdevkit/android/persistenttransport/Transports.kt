// Stand-in for the Moloco SDK's HTTP transports (ProviderFactory kinds 2, 7 and 8, SDK-only):
// holders of the transport they wrap; nothing is sent.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

interface PersistentTransport

class TransportRequest(val transport: Any?)

class NonPersistentTransport(val transport: Any?)

object NonPersistentTransportHolder {
    @JvmField
    val lazyInstance: Lazy<NonPersistentTransport> = lazy { NonPersistentTransport(null) }
}

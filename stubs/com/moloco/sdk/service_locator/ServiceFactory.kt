// Stand-in for the Moloco SDK's service-locator factory (the lazies of its *Services holders):
// each index builds the SDK service of that slot; none is rebuilt here, so each yields null.
package com.moloco.sdk.service_locator

class ServiceFactory(val index: Int) : () -> Any? {
    override fun invoke(): Any? = null
}

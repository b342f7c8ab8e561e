// Stand-in for the Moloco SDK's internal service factory (the lazies of CoreServices and
// ConfigServices): none of its services is rebuilt here, so each index yields null.
package com.moloco.sdk.internal

class InternalServiceFactory(val index: Int) : () -> Any? {
    override fun invoke(): Any? = null
}

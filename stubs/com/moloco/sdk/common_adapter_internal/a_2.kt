// Stand-in for the Moloco SDK's adapter error sink (common_adapter_internal.a_2), DispatchFunction
// kind 18.
package com.moloco.sdk.common_adapter_internal

fun interface a_2 {
    fun a(errors: List<*>)
}

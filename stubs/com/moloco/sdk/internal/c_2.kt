// Stand-in for a Moloco SDK internal (obfuscated) callback that app/ui/Dispatcher implements: d()
// when it finishes, e() when it is switched on or off.
package com.moloco.sdk.internal

interface c_2 {
    fun d()

    fun e(isEnable: Boolean)
}

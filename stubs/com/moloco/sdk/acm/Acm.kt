// Stand-in for Moloco's ACM metrics queue (f_2: processor b, pending events i and items j) and its
// processing steps, as the acm coroutine bodies use them; nothing runs them.
package com.moloco.sdk.acm

class l_2
class h_2
class AcmEventProcessor

object f_2 {
    @JvmField val b = AcmEventProcessor()
    @JvmField val i = mutableListOf<l_2>()
    @JvmField val j = mutableListOf<h_2>()
}

fun processEvent(acmEvent: l_2, eventProcessor: AcmEventProcessor) {}

fun processItemEvent(eventProcessor: AcmEventProcessor, acmItem: h_2) {}

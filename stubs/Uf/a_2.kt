// Stand-in for the Moloco SDK's shrunk event-database call (Uf.a_2.g), DispatchFunction kind 10:
// runs the dao's pending work and returns its result.
package Uf

import kotlin.coroutines.Continuation

object a_2 {
    @JvmStatic
    fun g(dao: com.moloco.sdk.acm.db.e_2, continuation: Continuation<Any?>): Any? = dao.run()
}

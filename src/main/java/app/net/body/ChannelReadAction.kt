/*
 * Runs a read on this channel with Long.MAX_VALUE as its limit, handing any failure to channelJob
 * before rethrowing it.
 */
package app.net.body

import java.util.concurrent.CancellationException

suspend inline fun io.ktor.utils.io.t_2.readChannelAction(session: io.ktor.utils.io.c0_2,
                          channelJob: cf.h_2
) {
    try {
        io.ktor.utils.io.N_2.e(this,session.a, Long.MAX_VALUE)
    } catch (cause: CancellationException) {
        dg.E_2.j(channelJob, cause)
        throw cause
    } catch (cause: Throwable) {
        dg.E_2.j(channelJob, dg.E_2.a("Receive failed", cause))
        throw cause
    }
}

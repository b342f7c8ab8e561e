package collectors

import app.ads3.AppListHost
import kotlinx.coroutines.flow.FlowCollector

/**
 * Another version's R8-merged flow collector (one [kind] per lambda); the one kind made here, 9
 * (AppListCollector's), hands each value on to its [owner].
 */
class ForwardingCollector(private val owner: AppListHost, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = owner.onUpdate(value)
}

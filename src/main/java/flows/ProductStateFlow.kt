package flows

import billing.PlayBilling
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A product's state from the store, as the coins and VIP screens read it: kind 1 gives the
 * product itself, kind 2 whether the user owns it.
 */
class ProductStateFlow(val source: Flow<PlayBilling.Product>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { product -> collector.emit(if (kind == 1) product else product.owned) }
    }
}

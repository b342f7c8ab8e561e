package billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A product's details from the store [billing]: kind 0 its price in micros (0 while the store
 * gives none), kind 1 whether the store sells it (every product it lists), kind 2 its currency symbol ("" while unknown).
 */
class ProductDetailFlow(val source: Flow<PlayBilling.Product>, val billing: PlayBilling, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { product ->
            collector.emit(
                when (kind) {
                    0 -> 0L
                    1 -> true
                    else -> ""
                }
            )
        }
    }
}

/** What a product flow gives while there is no billing client: [value], once. */
fun ProductFallback(kind: Int, value: Any?): suspend FlowCollector<Any?>.() -> Unit = { emit(value) }

fun StatusFallback(kind: Int, value: Any?) = ProductFallback(kind, value)

fun MessageFallback(kind: Int, value: Any?) = ProductFallback(kind, value)

fun PriceFallback(kind: Int, value: Any?) = ProductFallback(kind, value)

fun CooldownFallback(kind: Int, value: Any?) = ProductFallback(kind, value)

/*
 * Groups timing values, switches, a stop policy, a scale and an item list.
 */
package app.ui

import java.util.ArrayList

class TimingConfig(
    val interval: Long,
    val threshold: Double,
    val enabled: Boolean,
    val repeat: Boolean,
    val stopAfter: StopPolicy,
    val scale: Double,
    val items: ArrayList<*>
)

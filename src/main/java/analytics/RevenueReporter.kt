package analytics

import ads.revenue.RevenueAccumulator

/** Adds an ad's revenue to the reported total, as the app's other ads do. */
object RevenueReporter {
    @JvmStatic
    fun report(revenue: Float, currency: String) = RevenueAccumulator.accumulateRevenue(revenue, currency)
}

// Placeholder for src/main/java/ads/revenue/AdRevenueReporter.kt, built only while that file is
// left out: ProviderFactory kind 26 constructs it.
package ads.revenue

class AdRevenueReporter

// Stand-in for the ad SDK's impression and revenue records.
package app.ui

class AdImpression(val networkName: String?)

class AdRevenue(val value: Double, val currency: String)

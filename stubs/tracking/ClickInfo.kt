// Stand-in for an ad renderer's click tracking data (see clicks.ClickCallback).
package tracking

class ClickInfo(@JvmField val trackingUrls: List<String> = emptyList())

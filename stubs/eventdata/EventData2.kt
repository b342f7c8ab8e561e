// Stand-in for the ad SDK's event settings.
package eventdata

class EventData2(@JvmField var enabled: Boolean = false)

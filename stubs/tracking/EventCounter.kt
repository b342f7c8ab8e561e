// Stand-in for the ad SDK's event counter.
package tracking

class EventCounter

// Stand-in for the ad SDK's event listener.
package events

interface EventListener {
    fun handleEvent(event: Any?)
}

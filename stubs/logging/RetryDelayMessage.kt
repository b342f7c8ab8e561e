// Stand-in for the ad SDK's log line of an init retry's delay.
package logging

class RetryDelayMessage(val delay: Long) {
    override fun toString() = "retry init in $delay ms"
}

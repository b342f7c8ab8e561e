// Stand-in for an analytics SDK's event-sent listener, as app.util2.ListenerAdapter implements it.
package ads.revenue

interface EventListener {
    fun onEventSent(event: String)

    fun onComplete()
}

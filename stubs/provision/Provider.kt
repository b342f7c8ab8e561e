// Stand-in for the provider type of the support-chat SDK's (Zendesk's) dependency injection (a
// repackaged javax.inject Provider), as app.messaging.AppComponent and its providers use it.
package provision

interface Provider {
    fun get(): Any?
}

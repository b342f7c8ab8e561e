// Stand-ins for the Zendesk classic messaging SDK's internals that its actions (app.messaging.BaseAction,
// UpdateInputFieldStateAction) name: two executors, the clock and the input field's state. Compile only.
package zendesk.classic.messaging

/** Kind 21 is the component's shared message buffer (app.messaging.AppComponent.sharedExecutor). */
class IdGenerator(val kind: Int) : provision.Provider {
    override fun get(): Any = app.messaging.MessageBuffer()
}

class IntentFactory(val kind: Int)

class CoinsTracker

class AdBannerHolder

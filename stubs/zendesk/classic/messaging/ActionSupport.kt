// Stand-ins for the Zendesk classic messaging SDK's internals that its actions (app.messaging.BaseAction,
// UpdateInputFieldStateAction) name: two executors, the clock and the input field's state. Compile only.
package zendesk.classic.messaging

class IdGenerator(val kind: Int)

class IntentFactory(val kind: Int)

class CoinsTracker

class AdBannerHolder

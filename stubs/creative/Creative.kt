// Stand-ins for an ad SDK's creative error and event, which the ad-lifecycle and MRAID kinds of
// app.ads3.BridgeAdapter pass on; only that SDK builds them.
package creative

class CreativeError

class CreativeEvent

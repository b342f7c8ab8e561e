// Stand-in for Firebase Sessions' session event (app.ads3.BridgeAdapter's session-event kind).
package sessions

class SessionEvent

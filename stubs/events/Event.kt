// Stand-in for the support-chat SDK's event base type, as app.messaging's event classes extend it.
package events

import java.util.Date

open class Event {
    constructor(kind: Int)
    constructor(id: String, time: Date)
}

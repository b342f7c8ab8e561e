// Stand-in for Firebase data transport's backend context factory (context and clocks), as
// app.ads3.BridgeAdapter's backend-context kind makes one; nothing here sends.
package backends

import android.content.Context

class BackendContextFactory(@JvmField val context: Context, @JvmField val wallClock: Any, @JvmField val uptimeClock: Any)

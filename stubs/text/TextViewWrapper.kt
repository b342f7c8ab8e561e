// Stand-in for an ad SDK's holder of a TextView, which app.ads3.BridgeAdapter's TextView
// constructor (kind 16) wraps; only that SDK builds it.
package text

import android.widget.TextView

class TextViewWrapper(@JvmField val view: TextView)

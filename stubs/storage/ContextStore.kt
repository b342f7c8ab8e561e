// Stand-in for the support-chat SDK's context-backed store that app.messaging.ActivityProvider kind 2 makes.
package storage

import android.content.Context

class ContextStore(val context: Context, marker: Byte)

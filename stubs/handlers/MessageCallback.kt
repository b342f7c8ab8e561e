// Stand-in for Glide's ResourceRecycler callback (package-private there): message 1 recycles the
// resource it carries, on the main looper.
package handlers

import android.os.Handler
import android.os.Message
import com.bumptech.glide.load.engine.Resource

class MessageCallback(private val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != kind) return false
        (msg.obj as Resource<*>).recycle()
        return true
    }
}

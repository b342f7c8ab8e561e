// Stand-in for platform-compat types that app.ui2.WrapperHolder implements or creates: a file
// resource handle (channel, content info, adapter of a view holder) and a window-insets hook.
package compat

import android.content.ClipData
import android.view.ContentInfo
import android.view.View
import java.nio.channels.FileChannel

interface ResourceHandle {
    fun openChannel(): FileChannel

    fun getContentInfo(): ContentInfo

    fun getSource(): Int

    fun getClipData(): ClipData

    fun getFlags2(): Int

    fun buildAdapter(): Any
}

class ViewHook(@JvmField var view: View, @JvmField val kind: Int)

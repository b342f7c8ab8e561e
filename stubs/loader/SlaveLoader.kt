// Stand-in for a media cache library's secondary loader (see callback.FileCallback): it holds the
// source and the file it was given and the action waiting for them.
package loader

import java.io.File

class LoaderSource(@JvmField val url: String)

class SlaveLoader {
    @JvmField
    var source: LoaderSource? = null

    @JvmField
    var file: File? = null

    @JvmField
    var pendingAction: Runnable? = null
}

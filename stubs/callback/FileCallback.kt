// Stand-in for a media cache library's file callback (loader.SlaveLoader's file, handed on by
// app.ui2.MultiPurposeCallback.onFileReady).
package callback

import java.io.File

fun interface FileCallback {
    fun onFileReady(file: File)
}

/*
 * Waits for a named file to become available through ResFileHelper, then hands it to
 * TransitionCoroutine on the main dispatcher to start playback. The Ref holders are passed through
 * unchanged, so the playback code and the caller share the same flags and release functions.
 */
package app.ads4

import android.app.Activity
import databinding.SearchPreviewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import storage.ResFileHelper
import kotlin.jvm.internal.Ref
import java.io.File

suspend fun FileWaitCoroutine(
    scope: CoroutineScope,
    activity: Activity,
    fileName: String,
    flag: Ref.BooleanRef,
    holder: SearchPreviewBinding,
    fileRef: Ref.ObjectRef<File?>,
    readyFlag: Ref.BooleanRef,
    releaseRef: Ref.ObjectRef<(() -> Unit)?>,
    cleanupRef: Ref.ObjectRef<(() -> Unit)?>,
    context: CoroutineScope,
) {
    // Polls every 400 ms until the file exists, then starts playback on the main thread.
    while (scope.isActive) {
        // A lookup that throws is treated like a missing file, so an error leads to another retry
        // instead of ending the loop.
        val file = runCatching { ResFileHelper.getFile(activity, fileName) }.getOrNull()
        // A path that exists but is not a regular file, such as a directory, also counts as not
        // ready.
        if (file == null || !file.exists() || !file.isFile) {
            delay(400)
            continue
        }
        // The launch uses scope on Main, but TransitionCoroutine receives context as the scope its
        // playback work uses.
        scope.launch(Dispatchers.Main) {
            TransitionCoroutine(
                activity = activity,
                file = file,
                flag = flag,
                holder = holder,
                fileRef = fileRef,
                readyFlag = readyFlag,
                releaseRef = releaseRef,
                cleanupRef = cleanupRef,
                scope = context,
            )
        }
        // The loop stops after one launch, so each call starts playback at most once; if scope is
        // cancelled first, nothing starts.
        break
    }
}

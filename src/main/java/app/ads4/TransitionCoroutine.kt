/*
 * Starts playback of the found file through IntentParams.startPlayback, passing all shared refs
 * on, but only while the activity is still alive.
 */
package app.ads4

import android.app.Activity
import databinding.SearchPreviewBinding
import kotlinx.coroutines.CoroutineScope
import extras.IntentParams
import kotlin.jvm.internal.Ref
import java.io.File

fun TransitionCoroutine(
    activity: Activity,
    file: File,
    flag: Ref.BooleanRef,
    holder: SearchPreviewBinding,
    fileRef: Ref.ObjectRef<File?>,
    readyFlag: Ref.BooleanRef,
    releaseRef: Ref.ObjectRef<(() -> Unit)?>,
    cleanupRef: Ref.ObjectRef<(() -> Unit)?>,
    scope: CoroutineScope,
) {
    // The file may be found after the activity has begun finishing or was destroyed, and in that
    // case playback does not start.
    if (activity.isFinishing || activity.isDestroyed) {
        return
    }
    IntentParams.startPlayback(flag, holder, fileRef, readyFlag, releaseRef, cleanupRef, scope, file)
}

/*
 * Teardown action for the preview, run as a plain function. It cancels view animations and
 * coroutine work, releases the player, unregisters the back callback and the lifecycle observer,
 * clears the Glide image and drops the shared dialog reference.
 */
package app.ads4

import android.app.Activity
import android.app.Dialog
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import androidx.lifecycle.LifecycleObserver
import databinding.SearchPreviewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import extras.IntentParams
import kotlin.jvm.internal.Ref

class PlaybackCleanup(
    private val holder: SearchPreviewBinding,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val disposableRef: Ref.ObjectRef<OnBackPressedCallback?>,
    private val activity: Activity,
    private val owner: LifecycleOwner?,
    private val observer: LifecycleObserver,
    private val dialog: Dialog,
    private val releaseRef: Ref.ObjectRef<(() -> Unit)?>,
    private val cleanupRef: Ref.ObjectRef<(() -> Unit)?>,
) : () -> Unit {
    override fun invoke() {
        // Pending animations on the fade, image and texture views are stopped before their
        // resources are released.
        holder.fadeTarget.animate().cancel()
        holder.image.animate().cancel()
        holder.texture.animate().cancel()
        jobRef.element?.cancel()
        // Cancelling the scope ends every coroutine launched in it, and later launches in it do
        // not run.
        scope.cancel()
        IntentParams.releasePlayback(releaseRef, cleanupRef)
        // The ref is cleared after removal, so a second invoke skips this step.
        disposableRef.element?.remove()
        disposableRef.element = null
        Glide.with(activity.applicationContext).clear(holder.image)
        owner?.lifecycle?.removeObserver(observer)
        // currentDialog is cleared only while it still points to this dialog, so a newer preview's
        // dialog stays registered.
        if (IntentParams.currentDialog == dialog) {
            IntentParams.currentDialog = null
        }
    }
}

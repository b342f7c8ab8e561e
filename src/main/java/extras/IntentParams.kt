package extras

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.view.Surface
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.ads4.PreparedStartListener
import app.ads4.RenderStartListener
import app.ads4.SurfaceReadyListener
import app.ads4.VideoErrorListener
import databinding.SearchPreviewBinding
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.jvm.internal.Ref

/** The extras that tell a detail screen where it was opened from, for the apply-success page. */
object IntentParams {
    private const val ENTRY = "extra_apply_success_list_entry"
    private const val MAIN_TAB = "extra_main_tab_type"

    @JvmStatic
    fun getExtraEntry(intent: Intent): Int = intent.getIntExtra(ENTRY, 0)

    @JvmStatic
    fun getApplySuccessListEntry(intent: Intent): Int = getExtraEntry(intent)

    /** Copies those extras of [from] into [to]. */
    @JvmStatic
    fun copyExtras(to: Intent, from: Intent) {
        if (from.hasExtra(ENTRY)) to.putExtra(ENTRY, from.getIntExtra(ENTRY, 0))
        from.getStringExtra(MAIN_TAB)?.let { to.putExtra(MAIN_TAB, it) }
    }

    @JvmStatic
    fun getListEntry(intent: Intent): Int = getExtraEntry(intent)

    @JvmStatic
    fun getMainTabType(intent: Intent): String? = intent.getStringExtra(MAIN_TAB)

    /**
     * The search result's video preview that app/ads4's handlers drive (the first commit's
     * preview.IntentParams; no screen of this version opens the preview): the dialog shown now.
     */
    @JvmStatic
    var currentDialog: Dialog? = null

    /** Plays [file] on the preview's texture, or keeps it in [fileRef] until the surface is ready. */
    @JvmStatic
    fun startPlayback(active: Ref.BooleanRef, holder: SearchPreviewBinding, fileRef: Ref.ObjectRef<File?>, revealed: Ref.BooleanRef,
                      releaseRef: Ref.ObjectRef<(() -> Unit)?>, cleanupRef: Ref.ObjectRef<(() -> Unit)?>, scope: CoroutineScope, file: File) {
        val texture = holder.texture.surfaceTexture
        if (texture == null) {
            fileRef.element = file
            holder.texture.surfaceTextureListener = SurfaceReadyListener(fileRef, active, holder, revealed, releaseRef, cleanupRef, scope)
            return
        }
        releasePlayback(releaseRef, cleanupRef)
        val surface = Surface(texture)
        val player = MediaPlayer()
        releaseRef.element = { player.release() }
        cleanupRef.element = { surface.release() }
        active.element = true
        player.setSurface(surface)
        player.isLooping = true
        player.setOnPreparedListener(PreparedStartListener(scope, revealed, holder))
        player.setOnInfoListener(RenderStartListener(revealed, holder))
        player.setOnErrorListener(VideoErrorListener(revealed, holder, releaseRef, cleanupRef))
        player.setOnVideoSizeChangedListener(app.handlers.VideoSizeListener(holder, 3))
        player.setDataSource(file.path)
        player.prepareAsync()
    }

    /** Frees the player and its surface, each once. */
    @JvmStatic
    fun releasePlayback(releaseRef: Ref.ObjectRef<(() -> Unit)?>, cleanupRef: Ref.ObjectRef<(() -> Unit)?>) {
        val release = releaseRef.element
        releaseRef.element = null
        release?.invoke()
        val cleanup = cleanupRef.element
        cleanupRef.element = null
        cleanup?.invoke()
    }

    /** Shows the playing video in place of the still image, once. */
    @JvmStatic
    fun revealVideo(revealed: Ref.BooleanRef, holder: SearchPreviewBinding) {
        if (revealed.element) return
        revealed.element = true
        holder.image.visibility = View.INVISIBLE
    }

    /** Moves and scales the image and the video to the given place in [duration] ms, then runs [onEnd]. */
    @JvmStatic
    fun animateMedia(holder: SearchPreviewBinding, x: Float, y: Float, scaleX: Float, scaleY: Float, duration: Long,
                     closing: Boolean, onEnd: (() -> Unit)?) {
        val interpolator = if (closing) AccelerateInterpolator() else DecelerateInterpolator()
        for (target in listOf(holder.image, holder.texture)) {
            val animator = target.animate().translationX(x).translationY(y).scaleX(scaleX).scaleY(scaleY)
                .setDuration(duration).setInterpolator(interpolator)
            if (target === holder.image && onEnd != null) animator.withEndAction(onEnd)
            animator.start()
        }
    }

    /** Shrinks the preview back to where it opened from ([width] x [height] at [x], [y]) and closes [dialog], once. */
    @JvmStatic
    fun dismissPreview(closing: Ref.BooleanRef, holder: SearchPreviewBinding, width: Int, height: Int, x: Float, y: Float,
                       view: View, dialog: Dialog) {
        if (closing.element) return
        closing.element = true
        val container = holder.container
        val scaleX = if (container.width > 0) width / container.width.toFloat() else 1f
        val scaleY = if (container.height > 0) height / container.height.toFloat() else 1f
        holder.fadeTarget.animate().alpha(0f).setDuration(260).start()
        animateMedia(holder, x, y, scaleX, scaleY, 260L, true) {
            view.visibility = View.VISIBLE
            dialog.dismiss()
        }
    }
}

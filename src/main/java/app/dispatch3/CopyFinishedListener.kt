/*
 * Forwards a PixelCopy completion code to one of two static handlers picked by mode, passing along
 * the two objects captured at construction.
 */
package app.dispatch3

import android.graphics.Bitmap
import android.view.PixelCopy.OnPixelCopyFinishedListener
import com.inmobi.media.qg
import com.vungle.ads.internal.util.BlackScreenDetector
import kotlin.Function1
import kotlin.jvm.internal.B_2

// PixelCopy.OnPixelCopyFinishedListener dispatcher.
// mode 0 -> qg.a
// otherwise -> BlackScreenDetector.a
class CopyFinishedListener(
    private val mode: Int,
    private val current: Any,
    private val other: Any
) : OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(result: Int) {
        when (mode) {
            // The casts throw ClassCastException if the constructor arguments do not match the
            // chosen mode.
            0 -> qg.a(current as B_2, other as qg, result)
            else -> BlackScreenDetector.a(current as Function1<Boolean, *>, other as Bitmap, result)
        }
    }
}

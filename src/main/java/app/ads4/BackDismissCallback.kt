/*
 * Back-press callback, enabled from construction, that closes the search preview through the same
 * IntentParams.dismissPreview call the click listener makes, so back and tap share one dismiss
 * path.
 */
package app.ads4

import android.app.Dialog
import android.view.View
import androidx.activity.OnBackPressedCallback
import databinding.SearchPreviewBinding
import extras.IntentParams
import kotlin.jvm.internal.Ref

class BackDismissCallback(
    private val ready: Ref.BooleanRef,
    private val holder: SearchPreviewBinding,
    private val width: Int,
    private val height: Int,
    private val x: Float,
    private val y: Float,
    private val view: View,
    private val dialog: Dialog,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // While this callback is registered and enabled, it consumes the back press, so the
        // default back handling does not run.
        IntentParams.dismissPreview(ready, holder, width, height, x, y, view, dialog)
    }
}

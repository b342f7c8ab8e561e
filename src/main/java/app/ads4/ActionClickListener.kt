/*
 * Click handler that closes the search preview by passing the thumbnail's start size and screen
 * position, the view and the dialog to IntentParams.dismissPreview.
 */
package app.ads4

import android.app.Dialog
import android.view.View
import databinding.SearchPreviewBinding
import extras.IntentParams
import kotlin.jvm.internal.Ref

class ActionClickListener(
    private val ready: Ref.BooleanRef,
    private val holder: SearchPreviewBinding,
    private val width: Int,
    private val height: Int,
    private val x: Float,
    private val y: Float,
    private val view: View,
    private val dialog: Dialog,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch passes the same arguments, and the view given at construction (this.view),
        // not the clicked view, goes to dismissPreview.
        when (mode) {
            0 -> IntentParams.dismissPreview(ready, holder, width, height, x, y, this.view, dialog)
            1 -> IntentParams.dismissPreview(ready, holder, width, height, x, y, this.view, dialog)
            else -> IntentParams.dismissPreview(ready, holder, width, height, x, y, this.view, dialog)
        }
    }
}

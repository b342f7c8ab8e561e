/*
 * Holds the guide overlay's views, with one animation and one container for each step; they are
 * assigned after inflation.
 */
package app.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.monti.lib.pag.PagAnimationView

/** The three steps of the DIY editor's guide (R.layout.guide_overlay_view). */
class StepViews {
    /**
     * Reading any of these fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var step1Pag: PagAnimationView
    lateinit var step2Pag: PagAnimationView
    lateinit var step3Pag: PagAnimationView
    lateinit var step1Container: ConstraintLayout
    lateinit var step2Container: ConstraintLayout
    lateinit var step3Container: ConstraintLayout
    lateinit var step1Reference: View
    lateinit var step2Reference: View
}

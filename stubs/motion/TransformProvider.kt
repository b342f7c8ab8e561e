// Stand-in for the ad renderer's animation model (xenoss): a view's alpha and offset, and the
// provider of a component's start and end state for an appear/disappear animation.
package motion

import android.view.View
import app.ui.VisibilityAnimation

class ViewState(val alpha: Float, val translationX: Float, val translationY: Float)

interface TransformProvider {
    fun startState(currentButton: View, phase: VisibilityAnimation): ViewState

    fun endState(currentView: View, phase: VisibilityAnimation): ViewState
}

// Stand-in for a drawable library's gradient drawable that app.icons.GradientState.newDrawable
// makes from its state; nothing in the app builds a GradientState. It draws as the platform's
// GradientDrawable with the state's colours.
package app.icons

import android.graphics.drawable.GradientDrawable

class GradientDrawable2(state: GradientState) :
    GradientDrawable(state.orientation, state.colorList?.map { it?.defaultColor ?: 0 }?.toIntArray())

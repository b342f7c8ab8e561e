package controller

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** The base of the control center's detail panels. */
open class BaseControllerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr)

/** The music panel's volume slider moved to [progress]. */
fun interface VolumeChangedListener {
    fun onVolumeChanged(progress: Int)
}

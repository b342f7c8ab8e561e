package app.bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of the music widget's player-app picker (AdDialogView's app-list mode). */
class AdmConfigSearchBinding(
    val root: ConstraintLayout,
    val backButton: ImageView,
    val actionText: TextView,
    val emptyLayout: ConstraintLayout,
    val contentLayout: ConstraintLayout,
    val recyclerView: RecyclerView,
)

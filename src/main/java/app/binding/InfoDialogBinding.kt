package app.binding

import android.widget.TextView
import androidx.cardview.widget.CardView

/** The views of R.layout.info_dialog (InfoDialog's two actions). */
class InfoDialogBinding(
    val root: CardView,
    val firstAction: TextView,
    val secondAction: TextView,
)

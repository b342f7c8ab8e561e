package updatebinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout/in_app_update that InAppUpdateView keeps. */
class InAppUpdateBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val updateAppIcon: ImageView,
    @JvmField val updateContentMsg: TextView
)

package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/** The views of a theme widget's card (R.layout.view_item_widget), as WidgetItemViewHolder finds them. */
class WidgetViews(
    val lockedLabel: TextView,
    val installBadge: TextView,
    val unlockedLabel: TextView,
    val previewImage: ShapeableImageView,
    val priceLabel: TextView,
    val selectButton: ImageView,
    val previewButton: ImageView,
    val watermarkLayout: ConstraintLayout,
)

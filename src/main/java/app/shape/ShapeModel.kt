package app.shape

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel

/** The rounded cards' shape, as the list cards build it: Material's corner and edge treatments. */
typealias RoundedCornerTreatment = com.google.android.material.shape.RoundedCornerTreatment
typealias AbsoluteCornerSize = com.google.android.material.shape.AbsoluteCornerSize
typealias CoinsTracker = EdgeTreatment

/** A shape's four corners (treatment and size) and four edges, set one by one; [kind] is unused. */
class ShapeModel(val kind: Int) {
    var topLeftCorner: CornerTreatment = RoundedCornerTreatment()
    var topRightCorner: CornerTreatment = RoundedCornerTreatment()
    var bottomRightCorner: CornerTreatment = RoundedCornerTreatment()
    var bottomLeftCorner: CornerTreatment = RoundedCornerTreatment()
    var topLeftSize: CornerSize = AbsoluteCornerSize(0f)
    var topRightSize: CornerSize = AbsoluteCornerSize(0f)
    var bottomRightSize: CornerSize = AbsoluteCornerSize(0f)
    var bottomLeftSize: CornerSize = AbsoluteCornerSize(0f)
    var topEdge: EdgeTreatment = EdgeTreatment()
    var rightEdge: EdgeTreatment = EdgeTreatment()
    var bottomEdge: EdgeTreatment = EdgeTreatment()
    var leftEdge: EdgeTreatment = EdgeTreatment()

    fun toAppearanceModel(): ShapeAppearanceModel = ShapeAppearanceModel.builder()
        .setTopLeftCorner(topLeftCorner).setTopRightCorner(topRightCorner)
        .setBottomRightCorner(bottomRightCorner).setBottomLeftCorner(bottomLeftCorner)
        .setTopLeftCornerSize(topLeftSize).setTopRightCornerSize(topRightSize)
        .setBottomRightCornerSize(bottomRightSize).setBottomLeftCornerSize(bottomLeftSize)
        .setTopEdge(topEdge).setRightEdge(rightEdge).setBottomEdge(bottomEdge).setLeftEdge(leftEdge)
        .build()
}

fun ShapeableImageView.setShapeAppearanceModel(model: ShapeModel) = setShapeAppearanceModel(model.toAppearanceModel())

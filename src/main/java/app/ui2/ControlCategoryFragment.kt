/*
 * Control-center category page: it fixes CONTROL and the name "control", and on resume, only while
 * attached, passes a fixed key and the activity to h0.
 */
package app.ui2

import app.model.SourceType

class ControlCategoryFragment : BaseCategoryFragment() {
    override val category: SourceType = SourceType.CONTROL
    override val categoryName: String = "control"
    override fun onResumeCategory() {
        val activity = activity ?: return
        com.bumptech.glide.c_2.h0(
            "first_control_category",
            activity,
            null
        )
    }
}

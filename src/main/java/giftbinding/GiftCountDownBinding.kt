package giftbinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout/view_gift_count_down that GiftCountDownView keeps. */
class GiftCountDownBinding(
    @JvmField val tvGetGift: TextView,
    @JvmField val ivClose: ImageView,
    @JvmField val clGetGift: ConstraintLayout,
    @JvmField val tvHaveGot: TextView,
    @JvmField val tvCountDown: TextView
)

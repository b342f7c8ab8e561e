package Z9

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of the subscription page (VipActivity binds them itself, in this order). */
class ActivityWallpaperBinding(
    val root: ConstraintLayout,
    val ivBackV: ImageView,
    val btContinueVip: Button,
    val ivAll: ImageView,
    val ivParallax: ImageView,
    val privacyLink: TextView,
    val tvCard3vPriceOff: View,
    val tvCard2vPriceOff: View,
    val tvFree3v: View,
    val tvFree2v: View,
    val tvCard3vPriceTvTrialw: View,
    val termLink: TextView,
    val tvLifePrice: TextView,
    val tvMonthlyPrice: TextView,
    val crossY: TextView,
    val crossW: TextView,
    val tvWeekly: TextView,
    val weeklyPriceTvTrialw: TextView,
    val cl3d: ConstraintLayout,
    val clV3: ConstraintLayout,
    val clV4: ConstraintLayout,
    val card3d: ConstraintLayout,
    val card2d: ConstraintLayout,
)

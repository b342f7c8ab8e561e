package V9

import android.view.View
import app.ads4.ActivityUtil
import billing.BillingViewModel
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.VipActivity

/**
 * The subscription page's clicks; [kind] 0..4 select the lifetime, yearly, monthly, weekly and
 * quarterly card, 5 and 6 open the privacy policy and the terms, 7 buys the selected plan, 8 goes
 * back.
 */
class VipClickListener(val activity: VipActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = activity.binding
        when (kind) {
            in 0..4 -> {
                activity.selectTab(listOf(binding.cl3d, binding.card2d, binding.clV4, binding.clV3, binding.card3d)[kind])
                selected[activity] = PRODUCTS[kind]
            }
            5 -> ActivityUtil.openUrl(activity, activity.getString(R.string.privacy_policy_url))
            6 -> ActivityUtil.openUrl(activity, activity.getString(R.string.terms_url))
            7 -> BillingViewModel.purchase(activity, selected[activity] ?: PRODUCTS[0], "vip_" + activity.fromWhere)
            else -> activity.navigateBackToMain()
        }
    }

    companion object {
        val PRODUCTS = listOf("all_life", "sub_yearly", "sub_monthly", "sub_weekly", "sub_quarterly")

        /** The plan each open subscription page has selected. */
        private val selected = java.util.WeakHashMap<VipActivity, String>()
    }
}

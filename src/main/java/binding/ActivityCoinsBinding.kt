/*
 * Holds typed references to the coins screen's views, each looked up once by id under one inflated
 * LinearLayout root. inflate builds the layout and wraps it, and the constructor then resolves
 * every field in declaration order, so an id missing from the layout throws while the binding is
 * built rather than on later use. Callers set root as content and reach buttons, labels and the
 * banner through the fields.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_coins, the coins screen. */
class ActivityCoinsBinding(val root: LinearLayout) {
    /**
     * The field's declared type fixes T, so a view of another class fails as a cast error.
     */
    private fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)

    val backButton: ImageView = find(R.id.backButton)
    val coinBadge: ImageView = find(R.id.coinBadge)
    val coinsText: TextView = find(R.id.coinsText)
    val coins200Text: TextView = find(R.id.coins200Text)
    val coins500Text: TextView = find(R.id.coins500Text)
    val coins1000Text: TextView = find(R.id.coins1000Text)
    val coins2800Text: TextView = find(R.id.coins2800Text)
    val coins6000Text: TextView = find(R.id.coins6000Text)
    val buy200Button: Button = find(R.id.buy200Button)
    val buy500Button: Button = find(R.id.buy500Button)
    val buy1000Button: Button = find(R.id.buy1000Button)
    val buy2800Button: Button = find(R.id.buy2800Button)
    val buy6000Button: Button = find(R.id.buy6000Button)
    val bonusButton: Button = find(R.id.bonusButton)
    val bonusLabel: TextView = find(R.id.bonusLabel)
    val shareButton: Button = find(R.id.shareButton)
    val shareLabel: TextView = find(R.id.shareLabel)
    val shareRemainText: TextView = find(R.id.shareRemainText)
    val videoButton: Button = find(R.id.videoButton)
    val videoLabel: TextView = find(R.id.videoLabel)
    val inviteButton: Button = find(R.id.inviteButton)
    val adRewardButton: Button = find(R.id.adRewardButton)
    val adRewardTitle: TextView = find(R.id.adRewardTitle)
    val bannerAd: AdNewBigMediumBannerView = find(R.id.bannerAd)

    companion object {
        // Inflated with no parent, so the layout root's XML layout params are not applied until
        // the caller attaches it.
        fun inflate(inflater: LayoutInflater): ActivityCoinsBinding =
            ActivityCoinsBinding(inflater.inflate(R.layout.activity_coins, null, false) as LinearLayout)
    }
}

/*
 * Inflates the DIY icon pack editor and binds fifteen views as constructor properties, using a
 * local id lookup under the detached root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.ad.mediation.sdk.ui.AdSmallBannerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_icon_pack_diy: the DIY icon pack editor's top bar, its list's container, the unlock and apply buttons, a banner. */
class IconPackDiyBinding(
    val root: View,
    val btnBack: ImageView,
    val tvTitle: TextView,
    val coinsLayout: View,
    val btnCoins: View,
    val ivCoins: ImageView,
    val unlockLayout: View,
    val btnPayUnlock: View,
    val tvPayUnlock: TextView,
    val btnUnlock: View,
    val tvUnlock: TextView,
    val btnWatermarkUnlock: View,
    val tvWatermarkUnlock: TextView,
    val btnApply: TextView,
    val btnPurchase: TextView,
    val adBanner: AdSmallBannerView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): IconPackDiyBinding {
            // Without a parent, the root gets no LayoutParams from its layout_ attributes.
            val root = inflater.inflate(R.layout.activity_icon_pack_diy, null, false)
            // The result type follows the constructor parameter at each call, so the arguments
            // must stay in parameter order. btnApply and btnPurchase accept any TextView, a Button
            // included.
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            // Any id missing from activity_icon_pack_diy stops construction with an
            // IllegalArgumentException from requireViewById.
            return IconPackDiyBinding(
                root, find(R.id.btnBack), find(R.id.tvTitle), find(R.id.coinsLayout), find(R.id.btnCoins), find(R.id.ivCoins),
                find(R.id.unlockLayout), find(R.id.btnPayUnlock), find(R.id.tvPayUnlock), find(R.id.btnUnlock), find(R.id.tvUnlock),
                find(R.id.btnWatermarkUnlock), find(R.id.tvWatermarkUnlock), find(R.id.btnApply), find(R.id.btnPurchase), find(R.id.adBanner),
            )
        }
    }
}

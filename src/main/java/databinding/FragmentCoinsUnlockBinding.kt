/*
 * Inflates the coins unlock popup and binds its two TextView buttons.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.fragment_coins_unlock: the unlock popup's rewarded-ad and close buttons. */
class FragmentCoinsUnlockBinding(val root: View, val tvRewardUnlock: TextView, val tvCloseDialog: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater): FragmentCoinsUnlockBinding {
            // No parent is given, so the root comes back detached and is attached by whatever
            // shows it.
            val root = inflater.inflate(R.layout.fragment_coins_unlock, null, false)
            // Either lookup throws if its id is missing from the layout.
            return FragmentCoinsUnlockBinding(root, ViewCompat.requireViewById(root, R.id.tvRewardUnlock), ViewCompat.requireViewById(root, R.id.tvCloseDialog))
        }
    }
}

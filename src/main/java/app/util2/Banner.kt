package app.util2

import android.content.Context
import android.content.Intent
import app.ui2.DialogAction
import app.ui2.DiyDownloadFragment
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * One class for several callbacks; [kind] says which one. Kind 9 is the medium banner's refresh:
 * it loads the next ad into [target]. Kind 7 is a tap on the user's DIY designs ([target] the
 * DiyDownloadFragment): in the delete mode it counts the selection on the delete button, else the
 * design opens in its preview.
 */
class Banner(val kind: Int, val target: Any?, val context: Context?) : Runnable, listener.OnItemClickListener {
    override fun onItemClicked(position: Int) {
        if (kind != 7) return
        val fragment = target as DiyDownloadFragment
        if (fragment.state == DialogAction.DELETE) {
            val count = fragment.getSelectedStorageKeys()?.size ?: 0
            fragment.binding.delete.isEnabled = count > 0
            fragment.binding.delete.text = fragment.getString(R.string.delete_count_format, count, fragment.getString(R.string.diy_designs))
        } else {
            val item = fragment.getAdapter().items[position] as SourceBrief
            fragment.startActivity(Intent(context, TeldeRioPreviewActivity::class.java).putExtra("extra_control_diy", item))
        }
    }

    override fun run() {
        when (kind) {
            9 -> (target as AdNewMediumBannerView).loadAd(context!!)
        }
    }
}

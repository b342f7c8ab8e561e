package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ads2.AdManagerAccess
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * Offered when the user comes back from the VIP screen without buying: unlock the card
 * [brief] another way ([listener]), or close. The unlock waits for an ad (UnlockCheckTimer kind 1)
 * when none is ready yet.
 */
class VipPopupDialog : BaseDialogFragment() {
    interface Listener {
        fun onVipCanceled()
    }

    /** The popup's views that the ad wait changes. */
    class Binding(
        @JvmField val titleView: TextView,
        @JvmField val iconView: ImageView,
        @JvmField val progressBar: ProgressBar,
        @JvmField val actionButton: Button
    )

    var brief: SourceBrief? = null
    var type: SourceType? = null
    var listener: Listener? = null
    private var binding: Binding? = null

    @JvmField
    var from: String = "vip_res_unlock"

    fun getBinding(): Binding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val title = TextView(context).apply { setText(R.string.vip_popup_message) }
        val icon = ImageView(context).apply { setImageResource(R.drawable.ic_vip) }
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        val unlock = Button(context).apply {
            id = R.id.vip_popup_unlock
            setText(R.string.vip_popup_unlock)
            setOnClickListener(VipPopupClickListener(this@VipPopupDialog, 1))
        }
        binding = Binding(title, icon, progress, unlock)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(icon)
            addView(title)
            addView(progress)
            addView(unlock)
            addView(Button(context).apply {
                id = R.id.vip_popup_close
                setText(R.string.vip_popup_close)
                setOnClickListener(VipPopupClickListener(this@VipPopupDialog, 0))
            })
        }
    }

    /** With an ad ready the popup closes and the unlock goes on; else it waits for one. */
    fun performUnlock() {
        val activity = activity ?: return
        if (AdManagerAccess.getInstance(activity).isAnyAdReady()) {
            dismissAllowingStateLoss()
            listener?.onVipCanceled()
            return
        }
        val views = getBinding()
        views.titleView.visibility = View.GONE
        views.iconView.visibility = View.GONE
        views.progressBar.visibility = View.VISIBLE
        views.actionButton.isEnabled = false
        UnlockCheckTimer(activity, this).start()
    }
}

package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * Offered when the user comes back from the VIP screen without buying: unlock the card
 * [brief] another way ([listener]), or close.
 */
class VipPopupDialog : DialogFragment() {
    interface Listener {
        fun onVipCanceled()
    }

    var brief: SourceBrief? = null
    var type: SourceType? = null
    var listener: Listener? = null

    @JvmField
    var from: String = "vip_res_unlock"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(TextView(context).apply { setText(R.string.vip_popup_message) })
            addView(Button(context).apply {
                id = R.id.vip_popup_unlock
                setText(R.string.vip_popup_unlock)
                setOnClickListener(VipPopupClickListener(this@VipPopupDialog, 1))
            })
            addView(Button(context).apply {
                id = R.id.vip_popup_close
                setText(R.string.vip_popup_close)
                setOnClickListener(VipPopupClickListener(this@VipPopupDialog, 0))
            })
        }
    }

    fun performUnlock() {
        dismissAllowingStateLoss()
        listener?.onVipCanceled()
    }
}

package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * The first-run privacy popup: the policy link (PrivacyPopupClickListener action 0) and OK
 * (action 1), which stores that it was seen. It can't be cancelled by Back or outside taps.
 */
class PrivacyPolicyDialog : DialogFragment() {

    /** The activity that showed the popup. */
    class Holder(val target: FragmentActivity)

    var holder: Holder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        if (holder == null) activity?.let { holder = Holder(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_privacy_policy, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.privacy_link)!!.setOnClickListener(PrivacyPopupClickListener(this, 0))
        view.findViewById<View>(R.id.privacy_ok)!!.setOnClickListener(PrivacyPopupClickListener(this, 1))
    }
}

package app.ui2

import android.view.WindowManager
import androidx.fragment.app.Fragment

/** A page whose content may not be captured while it shows: its window is marked secure. */
abstract class SecureWindowFragment : Fragment() {
    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onPause() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onPause()
    }
}

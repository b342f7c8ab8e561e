package listeners

import android.view.View
import androidx.fragment.app.Fragment
import fragments.activityIntent

/** Click handlers of the home tabs, chosen by kind. */
class ClickCallbackWrapper(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Icons: the DIY icon packs (My icons), whose first card starts a new one.
            26 -> fragment.startActivity(activityIntent(fragment.requireContext(), "MyIconsActivity"))
            else -> {}
        }
    }
}

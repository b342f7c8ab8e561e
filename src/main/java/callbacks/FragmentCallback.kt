package callbacks

import android.view.View
import fragments.BaseTabFragment

/** A home tab's observer of the premium state, chosen by kind. */
class FragmentCallback(private val fragment: BaseTabFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val premium = value as Boolean? ?: false
        fragment.onPremiumChanged(premium)
        // The themes tab also offers premium on a card.
        if (kind == 28) fragment.binding.cardView.visibility = if (premium) View.GONE else View.VISIBLE
    }
}

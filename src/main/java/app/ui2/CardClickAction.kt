/*
 * Acts for a ThemeInstallControlFragment when invoked: kind 0 refreshes its buttons, and any other
 * kind clicks the ad banner's install card.
 */
package app.ui2

import com.google.android.material.card.MaterialCardView

class CardClickAction(val owner: ThemeInstallControlFragment, val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.updateButtons()
            }

            else -> {
                owner.binding.adBanner.installCard.performClick()
            }
        }
    }
}

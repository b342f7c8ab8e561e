// Placeholder for the DIY control editor fragment (src/main/java/app/app/ui2/TeldeRioFragment.kt),
// built only while that file is left out: ProviderFactory reads its DEFAULT_COLORS.
package app.ui2

import androidx.fragment.app.Fragment

class TeldeRioFragment : Fragment() {
    companion object {
        val DEFAULT_COLORS = listOf("#FFFFFF", "#000000", "#8C8CFF", "#5097FF", "#52BF50")
    }
}

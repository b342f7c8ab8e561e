/*
 * Returns a one-argument callback for the settings screen: kind 0 shows the size of a string list
 * in the count text, or "0" for a null list, and any other kind treats the value as a lock state.
 */
package app.clicks

import android.view.View
import com.live.wallpaper.theme.background.launcher.free.activity.SettingsActivity

class SettingsUpdateAction(
    val activity: SettingsActivity,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val arr = value as List<String>?
                activity.binding.countText.setText(if (arr == null) "0" else arr.size.toString())
                return
            }
        }

        // For these kinds value must be a non-null Boolean; true hides the lock icon, false shows
        // it.
        val locked = value as Boolean
        activity.binding.lockIcon.visibility = if (locked) View.GONE else View.VISIBLE
        // Only the locked state hides the banner and destroys its ad.
        if (!locked) return
        val binding = activity.binding
        binding.adBanner.visibility = View.GONE
        binding.adBanner.destroyAd()
    }
}

/*
 * Routes each value from an observed stream to one handler on a BaseCategoryFragment, chosen by
 * the kind fixed at construction. The coins TextView is shown or hidden, given a count, or given a
 * new end drawable. For jump targets, the fragment's item list is searched for the target's
 * category key, and a matching index is posted to the pager. The resolver is then called.
 */
package app.ui2

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.live.wallpaper.theme.background.launcher.free.model.JumpTargetData
import app.ads4.JumpTargetResolver as ResolverHolder
import task.PendingRunnable

/**
 * A single observer class serves several streams. kind 0, 1 and 2 update the coins view; any other
 * kind handles jump targets.
 */
class UiStateObserver(
    val owner: BaseCategoryFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val o = this.owner
        when (kind) {
            0 -> {
                // True hides the coins view and false shows it. A null value fails the non-null
                // cast.
                val viewMode = value as Boolean
                val tv = (o.binding.coinsView as TextView)
                if (viewMode) {
                    tv.visibility = View.GONE
                } else {
                    tv.visibility = View.VISIBLE
                }
            }

            1 -> {
                // A null count is shown as "0".
                val value = (value as Int?) ?: 0
                val binding = o.binding
                val text = value.toString()
                ((binding.coinsView as TextView)).text = text
            }

            2 -> {
                val value = value as Boolean
                // Only the end drawable depends on the flag. The start drawable stays fixed, and
                // the top and bottom drawables are cleared with 0.
                val drawable = if (value) 2131231610 else 2131231609
                ((o.binding.coinsView as TextView)).setCompoundDrawablesRelativeWithIntrinsicBounds(2131231650, 0, drawable, 0)
            }

            else -> {
                // A null jump target ends the handling here, so the resolver is not called.
                val data = (value as JumpTargetData?) ?: return
                val items = o.items
                // Targets for another category are ignored, as is an empty or missing item list.
                // The resolver is not called in either case.
                if (data.type != o.category) return
                if (items == null || items.isEmpty()) return
                val currentJump = data.categoryKey
                // Example: with item keys [a, b, c] and categoryKey b, currentIndex is 1 and 1 is
                // posted. A key that is not in the list gives -1, and no scroll is posted.
                val currentIndex = items.indexOfFirst { it.key == currentJump }
                if (currentIndex != -1) {
                    val viewPager = o.binding.pager as ViewPager2
                    // Posting runs the page change on a later pass of the view's message queue
                    // rather than inside this observer call.
                    viewPager.post(PendingRunnable(o, currentIndex, 12))
                }
                // Runs whether or not a matching key was found, as long as none of the earlier
                // returns fired.
                ResolverHolder.resolve()
            }
        }
    }
}

package sorting

import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * Orders the user's downloaded items by their folder names, last first: the dated names the app
 * gives (diy_<time>) put the newest first. [kind]: 13 downloaded control centers, 14 DIY designs.
 */
class NameComparator(val kind: Int) : Comparator<SourceBrief> {
    override fun compare(a: SourceBrief, b: SourceBrief): Int = b.storageKey.orEmpty().compareTo(a.storageKey.orEmpty())
}

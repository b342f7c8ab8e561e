package app.ui2

import androidx.fragment.app.Fragment
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup

/** A list of resource groups that is told which resource of a group was picked. */
abstract class SourceFragment : Fragment() {
    abstract fun selectSource(source: SourceBrief, group: SourceGroup)
}

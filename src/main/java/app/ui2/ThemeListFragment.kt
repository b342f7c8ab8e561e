package app.ui2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.live.wallpaper.theme.background.launcher.free.R

/** A page of the accessibility steps (CarouselDialog): the step its "name" argument numbers ("1" to "3"). */
class ThemeListFragment : Fragment() {
    /** Set by ControlClickListener before it opens the permission or system settings. */
    var permissionRequested = false
    var settingsRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            textSize = 16f
            setText(
                when (arguments?.getString("name")) {
                    "2" -> R.string.carousel_page_2
                    "3" -> R.string.carousel_page_3
                    else -> R.string.carousel_page_1
                }
            )
        }
}

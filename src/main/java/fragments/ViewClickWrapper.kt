package fragments

import androidx.fragment.app.Fragment

/** Base of the wallpaper tab fragment. */
open class ViewClickWrapper : Fragment()

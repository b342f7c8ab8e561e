package bindings

import android.view.View

/** A screen of a back button and a list; [kind] names the layout. */
class SearchBinding(val root: View, val primaryView: View, val secondaryView: View, val kind: Int)

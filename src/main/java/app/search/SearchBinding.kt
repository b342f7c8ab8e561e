package app.search

import android.view.View

/** The views of a picture row with its label; [kind] names the layout. */
class SearchBinding(val kind: Int, val image: View, val label: View)

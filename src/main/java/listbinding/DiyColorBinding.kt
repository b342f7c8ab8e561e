package listbinding

import android.view.View

/** A list page's views: its root, the back button and the list (or the list's container). */
class DiyColorBinding(val root: View, val backView: View, val recyclerView: View)

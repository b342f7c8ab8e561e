package views

import android.view.View

/** The views of a list page: its root, two header views (a label, a progress or a button) and its list; [kind] names the layout. */
class StorageCallback(val root: View, val firstView: View, val secondView: View?, val recyclerView: View, val kind: Int) {
    constructor(root: View, firstView: View, recyclerView: View, kind: Int) : this(root, firstView, null, recyclerView, kind)

    /** The first header view, as the image-grid dialog names its close button. */
    val button: View get() = firstView

    /** The list, as the image-grid dialog names it. */
    val list: View get() = recyclerView
}

package viewbinding

import android.view.View

/** A screen of a background picture and a fragment container. */
class ContainerBinding(val root: View, val image: View, val container: View)

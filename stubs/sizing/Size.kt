// Stand-in for a UI toolkit's integer size, as app.ui2.WrapperHolder.resolveSize returns it.
package sizing

data class Size(val width: Int, val height: Int)

/*
 * Pairs a width and a height; ZERO leaves both unset.
 */
package ui.display

data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        val ZERO = Size(UnsetDimension, UnsetDimension)
    }
}

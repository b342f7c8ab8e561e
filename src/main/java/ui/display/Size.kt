package ui.display

import ui.display.Dimension as d0_2

data class Size(val width: d0_2, val height: d0_2) {
    companion object {
        /**
         * Both dimensions are UnsetDimension, not a pixel value of 0.
         */
        val ZERO = Size(UnsetDimension, UnsetDimension)
    }
}

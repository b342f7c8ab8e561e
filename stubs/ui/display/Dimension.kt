// Stand-ins for an image loader's (Coil's) size types that ui.display.Size and DisplaySizeProvider
// (its display size resolver) use: a dimension in pixels or unset, the resolver and its request.
// Nothing in the app loads images through them.
package ui.display

sealed class Dimension

class SizeSpec(@JvmField val px: Int) : Dimension()

object UnsetDimension : Dimension()

class ImageRequest

interface SizeProvider {
    fun getMaxSize(request: ImageRequest): Size
}

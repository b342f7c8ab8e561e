// Stand-in for media3 exoplayer's RendererCapabilities.create: it packs a renderer's support flags.
package capabilities

object CapabilityFlags {
    @JvmStatic
    fun create(format: Int, adaptive: Int, tunneling: Int, hardware: Int): Int = format or adaptive or tunneling or hardware
}

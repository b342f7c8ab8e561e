// Stand-in for the media SDK's renderer capability flags: the support levels packed into one int.
package capability

object CapabilityFlags {
    fun create(format: Int, adaptive: Int, tunneling: Int, hardware: Int): Int = format or adaptive or tunneling or hardware
}

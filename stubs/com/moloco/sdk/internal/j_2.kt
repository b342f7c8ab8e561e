// Stand-in for a Moloco SDK internal (obfuscated) holder of the ad badge's margin, which
// DependencyFactory's last kind reads; nothing in the app builds that kind.
package com.moloco.sdk.internal

object j_2 {
    @JvmField
    val c: Float = 0f
}

// Stand-in for an AppCompat-internal callback (obfuscated name) that the merged ItemUnlockListener
// implements: an enabled state change and a reset.
package androidx.appcompat.widget

interface n0_2 {
    fun e(enabled: Boolean)

    fun t()
}

/** Stand-in for an AppCompat-internal state query (obfuscated name): whether it is enabled. */
interface B1_2 {
    fun isEnabled(): Boolean
}

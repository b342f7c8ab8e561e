// Stand-in for lifecycle-runtime's shrunk lifecycleScope accessor (androidx.lifecycle.i0_2.i).
package androidx.lifecycle

object i0_2 {
    @JvmStatic
    fun i(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

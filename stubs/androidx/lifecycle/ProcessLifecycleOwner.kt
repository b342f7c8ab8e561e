// Stand-in for lifecycle-process's ProcessLifecycleOwner (not a dependency: nothing in the app
// asks for the process's lifecycle). The library keeps its activity counters private; here they
// are the fields that its delayed pause, app.tasks2.SwitchRunnable kind 22, reads.
package androidx.lifecycle

class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    @JvmField
    var resumedCounter = 0

    @JvmField
    var startedCounter = 0

    @JvmField
    var pauseSent = true

    @JvmField
    var stopSent = true

    @JvmField
    val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry
}

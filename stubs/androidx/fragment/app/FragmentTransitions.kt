// Stand-in for the fragment library's shrunk transition internals (an animation end record, a
// transition pair of fragment records), as app.async.DispatchTask type 28 and its last branch use them.
package androidx.fragment.app

/** A fragment's transition callbacks. */
class TransitionFragment {
    @JvmField
    var enterTransitionCallback: Any? = null

    fun getEnterTransitionCallback(): Any? = enterTransitionCallback
}

class F0_2(@JvmField val c: TransitionFragment)

class o_2(@JvmField val o: Boolean) {
    /** The special effect whose container the fragment effect (app.compat.TaskRunner mode 1) hands on. */
    @JvmField
    val f = Effect()

    class Effect {
        fun e(container: android.view.ViewGroup, extra: Any?) {}
    }
}

/** The operation that an ended animation completes. */
class AnimationOperation {
    @JvmField
    var completed: d_2? = null

    fun c(record: d_2) {
        completed = record
    }
}

class AnimationInfo(@JvmField val a: AnimationOperation)

class d_2(@JvmField val c: AnimationInfo)

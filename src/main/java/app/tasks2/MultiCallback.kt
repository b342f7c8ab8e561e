/*
 * Routes several unrelated callbacks through one class, with the integer `kind` choosing what each
 * one does. `get` returns an error message: kinds 21 to 28 each have their own text, and any other
 * kind gets the default. `invoke` acts only for kind 5. `onComplete` passes a successful task's
 * String result to Singular as the custom user id. `i` forwards the container to one of three
 * TransportRegistrar functions.
 */
package app.tasks2

import T1.a_2
import T1.b_2
import T1.j_2

import Z1.r_2
import Z1.w_2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.datatransport.TransportRegistrar
import com.singular.sdk.Singular

import java.io.IOException

/**
 * Shared callback whose behaviour is chosen by [kind].
 */
 class MultiCallback(@JvmField val kind: Int) : M1.g_2, E8.f_2, OnCompleteListener<Any?>, We.b_2<b_2> {

    /**
     * The arguments are ignored, and the instance is always built with kind 5, the only kind for
     * which `invoke` does anything.
     */
    constructor(eventTime: a_2, loadInfo: r_2, loadData: w_2, error: IOException, wasCanceled: Boolean) : this(5)

    override fun get(): Any = when (kind) {
        21 -> "BackgroundSource don't found. Can't create Color"
        22 -> "ColorSource don't found. Can't create context gradient"
        23 -> "ColorSource don't found. Can't parse color"
        24 -> "ColorSource don't found. Can't create Gradient"
        25 -> "ColorSource don't found. Set one of: color, gradient, context_color, context_gradient"
        26 -> "Failed to parse all colors. Check if colors are specified correctly."
        27 -> "Not all colors were parsed, check if the colors are specified correctly"
        28 -> "BackgroundSource don't found. Can't create Image"
        else -> "BackgroundSource don't found. Set one of: color, gradient"
    }

    /**
     * For kind 5 the listener must be a `j_2`, or the cast throws ClassCastException. For every
     * other kind the listener is left untouched.
     */
    override fun invoke(listener: b_2) {
        if (kind == 5) {
            (listener as j_2).v = 1
        }
    }

    /**
     * Failed tasks are skipped, and so is a null result from a successful one, so Singular is only
     * given a non-null id.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            // This cast throws if the task completes with a non-String result.
            val customUserId = task.result as String?
            if (customUserId != null) {
                Singular.setCustomUserId(customUserId)
            }
        }
    }

    /**
     * Kind 18 maps to `b` and kind 17 to `c`. Every other kind, including those used by `get`,
     * falls through to `a`.
     */
    override fun i(container: cb.b_2): Any? = when (kind) {
        18 -> TransportRegistrar.b(container)
        17 -> TransportRegistrar.c(container)
        else -> TransportRegistrar.a(container)
    }

}

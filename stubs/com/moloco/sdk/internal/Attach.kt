// Stand-in for the Moloco SDK's internal (obfuscated) on-attach helpers that
// app.dispatch2.ActionDispatcher kind 9 uses: b_2 an action for a view once it is attached, a_2 the
// listener that runs it at attach time and then removes itself.
package com.moloco.sdk.internal

import android.view.View

open class b_2(private val action: (View) -> Unit) {
    companion object {
        @JvmStatic
        fun a(onAttach: b_2, view: View) = onAttach.action(view)
    }
}

class a_2(private val view: View, private val onAttach: b_2, private val target: View) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        b_2.a(onAttach, target)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}

// Stand-in: under this name from the Moloco SDK's package the app keeps its own listener for a
// rewarded ad's outcome (the unlock callbacks extend it). Nothing of Moloco is rebuilt.
package com.moloco.sdk.internal.publisher

import androidx.compose.ui.layout.onGloballyPositioned

abstract class F_2 {
    /** The ad was closed. */
    abstract fun Q()

    /** The ad could not be shown. */
    abstract fun R(s: String?)

    /** The user earned the reward. */
    abstract fun U(i: Int, s: String?)

    companion object {
        /** A package name as given, trimmed (app.async.DispatchTask type 3 checks it is installed). */
        @JvmStatic
        fun v(name: String): String = name.trim()

        /** Moloco's button-tracking modifier (app.util3.AppUtils.ButtonTracker): reports each layout. */
        @JvmStatic
        fun V(modifier: androidx.compose.ui.Modifier, onRendered: () -> Unit): androidx.compose.ui.Modifier =
            modifier.onGloballyPositioned { onRendered() }
    }
}

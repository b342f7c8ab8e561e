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
        /** Moloco's button-tracking modifier (app.util3.AppUtils.ButtonTracker): reports each layout. */
        @JvmStatic
        fun V(modifier: androidx.compose.ui.Modifier, onRendered: () -> Unit): androidx.compose.ui.Modifier =
            modifier.onGloballyPositioned { onRendered() }
    }
}

/*
 * Continuation state for TeldeRioFragment.unlockAndSave. On resumption it stores the result, sets
 * the sign bit of label, and calls unlockAndSave again with itself as the continuation.
 */
package app.ui2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
    public Integer pageIndex;
    public String key;
    public final TeldeRioFragment owner;
    /**
     * The low bits hold the resume step, and the sign bit is added on top when resuming.
     */
    public int label;
    /**
     * Holds the value this continuation was resumed with.
     */
    public Object result;

    public LoadStateContinuation(TeldeRioFragment wallpaperSettingsFragment, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = wallpaperSettingsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        TeldeRioFragment wallpaperSettingsFragment = owner;
        List list = TeldeRioFragment.Companion.getDEFAULT_COLORS();
        return wallpaperSettingsFragment.unlockAndSave(null, this);
    }
}

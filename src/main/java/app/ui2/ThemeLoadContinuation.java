/*
 * Continuation for ThemeFragment.load: on resume it stores the resume value in result, sets the
 * sign bit of label and calls load again with null and itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThemeLoadContinuation extends ContinuationImpl {
    public final ThemeFragment owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }

    public ThemeLoadContinuation(ThemeFragment fragment, ContinuationImpl $completion) {
        super($completion);
        this.owner = fragment;
    }
}

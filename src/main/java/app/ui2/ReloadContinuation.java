/*
 * Resume state for the static IconDiyFragment.reloadAfterDownload. It keeps the resume value and
 * the label, and on resume calls that function again with the owner, a null second argument and
 * itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IconDiyFragment owner;

    public ReloadContinuation(IconDiyFragment owner, ContinuationImpl continuouos) {
        super(continuouos);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return IconDiyFragment.reloadAfterDownload(owner, null, this);
    }
}

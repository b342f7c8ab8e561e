/*
 * Continuation for AiPhotoManageFragment.loadLocalFiles: on resume it stores the resume value in
 * result, sets the sign bit of label and calls loadLocalFiles again with null keys and itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControlLoadContinuation extends ContinuationImpl {
    public final AiPhotoManageFragment owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.loadLocalFiles(null, this);
    }

    public ControlLoadContinuation(AiPhotoManageFragment fragment, ContinuationImpl $completion) {
        super($completion);
        this.owner = fragment;
    }
}

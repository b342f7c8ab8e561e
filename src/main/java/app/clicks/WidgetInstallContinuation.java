/*
 * Resumption frame for WidgetInstallActivity.fetchResources: it stores the resumed value in result
 * and calls fetchResources again with itself as the continuation.
 */
package app.clicks;

import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetInstallContinuation extends ContinuationImpl {

    public final WidgetInstallActivity activity;

    public Object result;

    public int label;

    public WidgetInstallContinuation(WidgetInstallActivity widgetInstallActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = widgetInstallActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds the sign bit without clearing the others, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.activity.fetchResources(this);
    }
}

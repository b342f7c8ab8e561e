/*
 * Resumption record for InitService.cache, holding two recorder references between suspension
 * points; invokeSuspend saves the resumed value in result, flags suspendState with its sign bit,
 * and calls cache again passing this object.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.moloco.sdk.acm.MetricsRecorder;
import com.moloco.sdk.acm.recorder.MetricRecorder;

public final class InitCacheContinuation extends ContinuationImpl {
    public MetricRecorder recorder;
    public MetricsRecorder metricsRecorder;
    public final InitService owner;
    public int suspendState;
    public Object result;

    public InitCacheContinuation(InitService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        suspendState |= 0x80000000;
        return owner.cache(null, null, this);
    }
}

/*
 * Resumption record for SetupService.setup: two recorders, two intermediate results, the config
 * service, a SetupService reference and the service config stay in its fields while setup is
 * suspended. invokeSuspend records the resumed value, sets the sign bit of suspendState, and calls
 * setup again with this object as its continuation.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.moloco.sdk.acm.MetricsRecorder;
import com.moloco.sdk.acm.recorder.MetricRecorder;
import com.moloco.sdk.internal.services.ConfigService;
import com.moloco.sdk.internal.services.ServiceConfig;

public final class InitSetupContinuation extends ContinuationImpl {
    public MetricRecorder recorder;
    public MetricsRecorder metricsRecorder;
    public Object firstResult;
    public Object secondResult;
    public ConfigService configService;
    public SetupService setupOwner;
    public ServiceConfig serviceConfig;
    public final SetupService owner;
    public int suspendState;
    public Object result;

    public InitSetupContinuation(SetupService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        suspendState |= 0x80000000;
        return owner.setup(null, null, null, this);
    }
}

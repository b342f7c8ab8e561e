/*
 * Resumption record for InitService.mediate: the ad unit id, mediation info, recorder and an
 * InitService reference survive suspension in these fields, and invokeSuspend re-enters mediate
 * with this object after storing result and setting the sign bit of suspendState.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.moloco.sdk.acm.recorder.Recorder;
import com.moloco.sdk.publisher.MediationInfo;

public final class InitMediationContinuation extends ContinuationImpl {
    public String adUnitId;
    public InitService mediationOwner;
    public MediationInfo mediationInfo;
    public Recorder recorder;
    public final InitService owner;
    public int suspendState;
    public Object result;

    public InitMediationContinuation(InitService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        suspendState |= 0x80000000;
        return owner.mediate(null, null, null, this);
    }
}

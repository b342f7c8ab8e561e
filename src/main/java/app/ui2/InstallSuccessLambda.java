/*
 * Coroutine body that runs once a live wallpaper install succeeds. It applies the live wallpaper
 * through the fragment and then logs the success event. invoke makes a fresh copy through create
 * and runs invokeSuspend with Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ads.revenue.EventReporter;
import utils.AppUtils;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class InstallSuccessLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveInstallFragment owner;

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((InstallSuccessLambda) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation $completion) {
        // Only the owner is copied; the scope object passed in is not kept.
        return new InstallSuccessLambda(this.owner, $completion);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed($result);
        // The event is logged only after applyLiveWallpaper returns, so if it throws, no success
        // event is sent.
        this.owner.applyLiveWallpaper();
        EventReporter.logEventName("A_T_Install_Li_InstallSuccess");
        return Unit.INSTANCE;
    }

    public InstallSuccessLambda(LiveInstallFragment fragment, Continuation $completion) {
        super(2, $completion);
        this.owner = fragment;
    }
}

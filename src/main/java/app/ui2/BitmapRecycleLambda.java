/*
 * Coroutine body that either gives a decoded bitmap to TeldeRioFragment as its background or
 * recycles it when the fragment can no longer show it. invoke builds a fresh instance through
 * create, which copies the bitmap and fragment and keeps the scope, then runs invokeSuspend once
 * with Unit.
 */
package app.ui2;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import utils.AppUtils;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class BitmapRecycleLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;

    public final TeldeRioFragment fragment;

    /**
     * Object passed to create, read back as the CoroutineScope when invokeSuspend starts.
     */
    public Object result;

    public BitmapRecycleLambda(Bitmap bitmap, TeldeRioFragment fragment, Continuation $completion) {
        super(2, $completion);
        this.bitmap = bitmap;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((BitmapRecycleLambda) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation $completion) {
        BitmapRecycleLambda lambda = new BitmapRecycleLambda(this.bitmap, this.fragment, $completion);
        lambda.result = object;
        return lambda;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed($result);
        Bitmap bitmap = this.bitmap;
        Unit unit = Unit.INSTANCE;
        // A null bitmap ends the run with Unit and leaves the fragment's background as it was.
        if (bitmap == null) {
            return unit;
        }
        TeldeRioFragment fragment = this.fragment;
        // A fragment with no view, or one no longer added, cannot show the bitmap, so this code
        // recycles it instead of keeping it.
        if (fragment.getView() == null || !fragment.isAdded()) {
            Bitmap toRecycle = bitmap;
            // An already recycled bitmap is skipped; a Throwable from recycle goes to
            // AppUtils.wrapFailure and the run still returns Unit.
            if (!toRecycle.isRecycled()) {
                try {
                    toRecycle.recycle();
                } catch (Throwable e) {
                    AppUtils.wrapFailure(e);
                }
            }
            return unit;
        }
        // Runs before setCachedBitmap, so the cached bitmap it acts on is still the previous one,
        // not the new bitmap.
        fragment.recycleCachedBitmap();
        fragment.setCachedBitmap(bitmap);
        fragment.setBackground(bitmap);
        fragment.setBackgroundBlurred(true);
        fragment.updateBackgroundIcon();
        fragment.notifyBackgroundChanged();
        fragment.pushConfigToView();
        return unit;
    }
}

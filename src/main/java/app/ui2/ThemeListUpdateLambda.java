/*
 * Coroutine body that shows a loaded ThemeFragment list. It hides the progress bar and the no-data
 * view, shows the RecyclerView, hands the list to the adapter and reports to the host whether any
 * items came back. invoke makes a fresh copy through create and runs invokeSuspend once with Unit.
 */
package app.ui2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import utils.AppUtils;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public final class ThemeListUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThemeFragment owner;

    /**
     * Items are shown as they are; an empty list still hides the no-data view and only turns the
     * host flag to false.
     */
    public final ArrayList list;

    public ThemeListUpdateLambda(ThemeFragment fragment, ArrayList list, Continuation $completion) {
        super(2, $completion);
        this.owner = fragment;
        this.list = list;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation<?> continuation = (Continuation<?>) completion;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ThemeListUpdateLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation $completion) {
        ThemeFragment fragment =
                (ThemeFragment) this.owner;
        // The scope passed to create is dropped; the copy keeps the same owner and list.
        ThemeListUpdateLambda lambda = new ThemeListUpdateLambda(fragment, this.list, $completion);
        return lambda;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If throwIfFailed throws, no view below changes and the progress bar stays as it was.
        AppUtils.throwIfFailed($result);
        ((ProgressBar) this.owner.getBinding().progressBar).setVisibility(View.GONE);
        ((ListNoDataView) this.owner.getBinding().noDataView).setVisibility(View.GONE);
        ((RecyclerView) this.owner.getBinding().recyclerView).setVisibility(View.VISIBLE);
        this.owner.getAdapter().setItems(this.list);
        // getHost may return null; a list such as [a] sends true and an empty list sends false.
        Function1 callbackHandler = this.owner.getHost();
        // Returns null when there is no host and Unit otherwise.
        Unit unit = null;
        if (callbackHandler != null) {
            // Told whether the list has items.
            callbackHandler.invoke(!this.list.isEmpty());
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}

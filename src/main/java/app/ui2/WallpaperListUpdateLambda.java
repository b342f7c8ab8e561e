/*
 * Coroutine body that shows a loaded SourceListFragment list. It hides the progress bar and the
 * no-data view, shows the RecyclerView, sets the adapter's items and tells the host whether the
 * list has items. invoke builds a fresh copy through create and runs invokeSuspend once with Unit.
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

public final class WallpaperListUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SourceListFragment owner;

    /**
     * Given to the adapter unchanged; an empty list still leaves the no-data view hidden, and only
     * the host flag becomes false.
     */
    public final ArrayList list;

    public WallpaperListUpdateLambda(SourceListFragment fragment, ArrayList list, Continuation $completion) {

        super(2, $completion);
        this.owner = fragment;
        this.list = list;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation<?> continuation = (Continuation<?>) completion;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((WallpaperListUpdateLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation $completion) {
        SourceListFragment fragment =
                owner;
        // The scope object passed to create is not stored; the new instance shares the owner and
        // list.
        WallpaperListUpdateLambda lambda = new WallpaperListUpdateLambda(fragment, this.list, $completion);
        return lambda;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If throwIfFailed throws, the views below are left as they were, including a visible
        // progress bar.
        AppUtils.throwIfFailed($result);
        ((ProgressBar) owner.getBinding().progressBar).setVisibility(View.GONE);
        ((ListNoDataView) owner.getBinding().noDataView).setVisibility(View.GONE);
        ((RecyclerView) owner.getBinding().recyclerView).setVisibility(View.VISIBLE);
        owner.getAdapter().setItems(this.list);
        // May be null; a list [a, b] sends true and an empty list sends false.
        Function1 multiCallbackHandler = owner.getHost();
        // Returns null when there is no host and Unit otherwise.
        Unit unit = null;
        if (multiCallbackHandler != null) {
            // Told whether the list has items.
            multiCallbackHandler.invoke(!this.list.isEmpty());
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}

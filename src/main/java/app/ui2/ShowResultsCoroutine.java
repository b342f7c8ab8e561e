/*
 * Coroutine body that puts a ready item list on screen in DiyDownloadFragment. create copies the
 * fragment and list into a new instance for each run, and invoke runs that instance at once and
 * returns what invokeSuspend returns. invokeSuspend hides the progress bar and the no-data view,
 * shows the recycler view, hands the list to the adapter, and then tells the host callback whether
 * the list has any items.
 */
package app.ui2;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.iconpack.ui.BaseItemAdapter;

import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowResultsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiyDownloadFragment owner;
    public final ArrayList list;

    public ShowResultsCoroutine(DiyDownloadFragment owner, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowResultsCoroutine(owner, list, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ShowResultsCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        DiyDownloadFragment owner = this.owner;
        ((ProgressBar) owner.getBinding().progressBar).setVisibility(8);
        ((ListNoDataView) owner.getBinding().noDataView).setVisibility(8);
        ((RecyclerView) owner.getBinding().recyclerView).setVisibility(0);
        BaseItemAdapter adapter = owner.getAdapter();
        adapter.setItems(list);
        final Function1<Boolean, Unit> handler = owner.getHost();
        if (handler != null) {
            // The callback gets true for one or more items: for example, 3 items give true and an
            // empty list gives false. Without a callback the block returns null instead of Unit.
            handler.invoke(list.size() > 0);
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }
}

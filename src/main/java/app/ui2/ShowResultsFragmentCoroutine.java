/*
 * Coroutine body that shows a finished item list in IconFragment. create copies the fragment and
 * list into a new instance for each run, and invoke runs it at once and returns what invokeSuspend
 * returns. invokeSuspend swaps the progress bar and the no-data view for the recycler view, gives
 * the list to the adapter, and then tells the host callback whether any items arrived.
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
import utils.AppUtils;
import kotlinx.coroutines.CoroutineScope;

public final class ShowResultsFragmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IconFragment owner;
    public final ArrayList list;

    public ShowResultsFragmentCoroutine(IconFragment owner, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowResultsFragmentCoroutine(owner, list, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ShowResultsFragmentCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to AppUtils.throwIfFailed before any view is touched.
        AppUtils.throwIfFailed(result);
        IconFragment owner = this.owner;
        ((ProgressBar) owner.getBinding().progressBar).setVisibility(8);
        ((ListNoDataView) owner.getBinding().noDataView).setVisibility(8);
        ((RecyclerView) owner.getBinding().recyclerView).setVisibility(0);
        // Items are set after the view switch, so the recycler view is already visible when the
        // adapter gets them.
        BaseItemAdapter adapter = owner.getAdapter();
        adapter.setItems(list);
        final Function1 handler = owner.getHost();
        // When the host is absent the block returns null instead of Unit.
        if (handler != null) {
            // The callback receives the negation of isEmpty: an empty list reports false, and a
            // list of one or more items reports true.
            handler.invoke(!list.isEmpty());
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }
}

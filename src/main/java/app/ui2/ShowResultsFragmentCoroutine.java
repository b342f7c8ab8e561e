package app.ui2;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.iconpack.ui.BaseItemAdapter;
import app.multi.handlers.MultiCallbackHandler;

import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows a finished IconFragment list: hides the spinner and the empty view, shows the grid, and
 * replaces the adapter items.
 */
public final class ShowResultsFragmentCoroutine extends SuspendLambda implements Function2 {
    public final IconFragment owner;
    public final ArrayList list;

    public ShowResultsFragmentCoroutine(IconFragment owner, ArrayList list, Continuation continuation) {
        this.owner = owner;
        this.list = list;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowResultsFragmentCoroutine(owner, list, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Creates a new instance per call and runs it at once; the scope argument is only cast.
        return ((ShowResultsFragmentCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        w8.b_2.G(result);
        IconFragment owner = this.owner;
        ((ProgressBar) owner.getBinding().progressBar).setVisibility(8);
        ((ListNoDataView) owner.getBinding().emptyView).setVisibility(8);
        ((RecyclerView) owner.getBinding().recyclerView).setVisibility(0);
        BaseItemAdapter adapter = owner.getAdapter();
        // Old items are cleared first, so an empty list gives a visible but blank grid rather than
        // the empty view.
        adapter.updateDataWithClear(list);
        final MultiCallbackHandler handler = owner.callbackHandler;
        // When the handler is absent the block returns null instead of Unit.
        if (handler != null) {
            handler.setPrevEnabled(list.size());
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }
}

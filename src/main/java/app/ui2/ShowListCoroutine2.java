/*
 * Suspend lambda that shows a loaded list in DownloadControlFragment. It hides the progress bar
 * and the no-data view, shows the recycler view, and hands the captured items to the adapter. It
 * then tells the fragment's host callback whether the list has any items.
 */
package app.ui2;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;


import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import utils.AppUtils;

import kotlin.coroutines.Continuation;

public final class ShowListCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final DownloadControlFragment owner;

    public ShowListCoroutine2(DownloadControlFragment downloadControlFragment, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.owner = downloadControlFragment;
        this.items = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowListCoroutine2(owner, items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowListCoroutine2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = null;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        DownloadControlFragment downloadControlFragment = owner;
        ((ProgressBar) downloadControlFragment.getBinding().progressBar).setVisibility(8);
        ((ListNoDataView) downloadControlFragment.getBinding().noDataView).setVisibility(8);
        ((RecyclerView) downloadControlFragment.getBinding().recyclerView).setVisibility(0);
        downloadControlFragment.getAdapter().setItems(items);
        // getHost may return null. For example, three items pass true and an empty list passes
        // false; with no host, no callback runs.
        Function1<Boolean, Unit> multiCallbackHandler = downloadControlFragment.getHost();
        if (multiCallbackHandler != null) {
            // The handler enables the edit button when there are items, not for an empty list.
            multiCallbackHandler.invoke(items.size() > 0);
            unit = Unit.INSTANCE;
        }
        // The result is Unit when the callback ran and null when there was no host.
        return unit;
    }
}

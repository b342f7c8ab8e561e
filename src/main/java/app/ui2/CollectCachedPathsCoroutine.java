/*
 * Turns the shared list of icon names into absolute paths of files that the current icon list has
 * already resolved. For each name in IconPackFragment.iconNames, it looks up an IconItem in the
 * captured map. It then asks that item to resolve a file using the activity and the fragment's
 * list key, and keeps the path when a file comes back. The result follows the order of iconNames
 * and leaves out, without notice, names that have no map entry or no file.
 */
package app.ui2;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.iconpack.model.IconItem;
import kotlin.ResultKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;

public final class CollectCachedPathsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Maps an icon name to its IconItem; a name missing from this map yields no path.
     */
    public final LinkedHashMap cacheMap;
    public final FragmentActivity activity;
    public final IconPackFragment source;


    public CollectCachedPathsCoroutine(LinkedHashMap linkedHashMap, FragmentActivity fragmentActivity, IconPackFragment iconPackFragment, Continuation continuation) {
        super(2, continuation);
        this.cacheMap = linkedHashMap;
        this.activity = fragmentActivity;
        this.source = iconPackFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CollectCachedPathsCoroutine(cacheMap, activity, source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectCachedPathsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception when the resumption value is a failed Result, so
        // the loop runs only on a normal start.
        ResultKt.throwOnFailure(obj);
        // iconNames is a static field, so the result follows whatever it holds when this body
        // runs, not when the coroutine was created.
        Iterable iconNames = (Iterable) IconPackFragment.iconNames;
        ArrayList arrayList = new ArrayList();
        Iterator it = iconNames.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            IconItem iconItem = (IconItem) cacheMap.get(name);
            String absolutePath = null;
            if (iconItem != null) {
                // The list key is read again for every item rather than once before the loop.
                String cacheKey = source.getListKey();
                File cachedFile = iconItem.resolveFile(activity, cacheKey);
                if (cachedFile != null) {
                    absolutePath = cachedFile.getAbsolutePath();
                }
            }
            if (absolutePath != null) {
                arrayList.add(absolutePath);
            }
        }
        // For example, names [a, b, c] where only a and c have map entries with resolvable files
        // give two paths, for a and then for c.
        return arrayList;
    }
}

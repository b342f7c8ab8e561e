/*
 * Builds a list of absolute paths to the PNG files for the icons of an IconDiyFragment. It takes
 * at most the first twelve items of the fragment's list. For each one it looks up a file through
 * DimenUtil.iconFile, using the fragment's key and the icon name with .png added. Only paths whose
 * file exists and is a regular file are kept.
 */
package app.ui2;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import storage.DimenUtil;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.iconpack.model.IconItem;
import utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class CollectFilePathsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IconDiyFragment owner;
    public final FragmentActivity context;

    public CollectFilePathsCoroutine(IconDiyFragment iconDiyFragment, FragmentActivity fragmentActivity, Continuation continuation) {
        super(2, continuation);
        this.owner = iconDiyFragment;
        this.context = fragmentActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CollectFilePathsCoroutine(owner, context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectFilePathsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        // An unmodifiable view still reflects the fragment's own list; it is not a snapshot.
        List list = Collections.unmodifiableList(owner.getItems());
        Object listTakeFirst = null;
        if (list != null) {
            // Only the first 12 icons are considered.
            Iterable<IconItem> listTakeFirst2 = (Iterable<IconItem>) kotlin.collections.CollectionsKt.take((Iterable) list, 12);

            ArrayList arrayList = new ArrayList();
            for (IconItem iconItem : listTakeFirst2) {
                // The file name is the icon name plus .png; for example, icon name star gives
                // star.png under owner.getKey().
                File file = DimenUtil.iconFile(this.context, owner.getKey(), iconItem.getIconName() + ".png");
                // Missing files and directories both give null and are skipped, so the result can
                // hold fewer than twelve paths even when the list is longer.
                String absolutePath = (!file.exists() || !file.isFile()) ? null : file.getAbsolutePath();
                if (absolutePath != null) {
                    arrayList.add(absolutePath);
                }
            }
            // The paths keep the order of the first twelve items.
            listTakeFirst = arrayList;
        }

        return listTakeFirst != null ? listTakeFirst : Ef.y_2.a;
    }
}

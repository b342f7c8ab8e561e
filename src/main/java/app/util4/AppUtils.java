package app.util4;

import kotlin.ResultKt;

/** General helpers that the app's compiled coroutine bodies call. */
public final class AppUtils {
    private AppUtils() {
    }

    /** Rethrows the failure that a resumed coroutine was handed (a kotlin.Result failure), if any. */
    public static void throwIfFailed(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

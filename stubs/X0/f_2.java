// Stand-in for androidx.core's activity recreator (package-private in the library, so it can't be
// named): the reflective handles of the activity thread that app.tasks2.SwitchRunnable kind 11
// reads before API 28. Here they are looked up as the library does; a missing one stays null.
package X0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class f_2 {
    public static final Handler g = new Handler(Looper.getMainLooper());
    public static final Field b = field("mMainThread");
    public static final Field c = field("mToken");
    public static final Method d = null;
    public static final Method e = null;
    public static final Method f = null;

    private static Field field(String name) {
        try {
            Field found = Activity.class.getDeclaredField(name);
            found.setAccessible(true);
            return found;
        } catch (Throwable t) {
            return null;
        }
    }
}

// Stand-in, see O_2.java: a holder of a JSON element (a), which WidgetUpdateHandler's else kind fills.
package kotlin.jvm.internal;

public class G_2 {
    public Object a;
}

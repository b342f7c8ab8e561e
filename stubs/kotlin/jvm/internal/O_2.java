// Stand-ins for obfuscated Kotlin reflection internals that WidgetUpdateHandler names: O_2 a type
// that renders itself (a(boolean)), G_2 a holder of a JSON element (a). Only SDK code builds them.
package kotlin.jvm.internal;

public class O_2 {
    public String a(boolean withNullability) {
        return toString();
    }
}

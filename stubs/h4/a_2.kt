// Stand-in for a shrunk class that holds static helpers of several libraries: the theme
// attribute lookups (n0, p0) that app.util3.AppUtils calls hand on to Material's
// MaterialAttributes; F is a Compose surface of an ad SDK's button (app.user.AppUtils), which
// draws nothing here.
package h4

import android.content.Context
import android.util.TypedValue
import com.google.android.material.resources.MaterialAttributes

object a_2 {
    @JvmStatic
    fun n0(attr: Int, context: Context): TypedValue? = MaterialAttributes.resolve(context, attr)

    @JvmStatic
    fun p0(context: Context, attr: Int, component: String?): TypedValue =
        MaterialAttributes.resolve(context, attr)
            ?: throw IllegalArgumentException("$component requires a value for the attribute $attr in its theme.")

    @JvmStatic
    fun F(
        modifier: Any?, shape: Any?, color: Long, contentColor: Long, border: Any?, elevation: Float,
        content: Any?, composer: Any?, changed: Int,
    ) {
    }
}

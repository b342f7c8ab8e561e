package app.dispatch3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.inmobi.media.Gn
import com.inmobi.media.ki
import kotlin.Function1

// mode 0 -> Gn.b(view, ki)
// mode 1 -> Gn.a(view, ki)
// otherwise -> wraps the view into a full-size FrameLayout
class ViewWrapper(
    private val current: View,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any? = when (mode) {
        0 -> Gn.b(current, t as ki)
        1 -> Gn.a(current, t as ki)
        else -> FrameLayout(t as Context).apply {
            // -1 is MATCH_PARENT, so the view fills the new frame in both directions.
            val layoutParams = ViewGroup.LayoutParams(-1, -1)
            // addView throws if current already has a parent.
            addView(current, layoutParams)
            return@apply
        }
    }
}

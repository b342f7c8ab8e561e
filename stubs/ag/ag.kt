// Stand-ins for shrunk SDK helpers (ag) of DispatchFunction kinds 9, 15 and 16: n_2.b0 puts a
// pair's image on an ImageView; u_2 a retry policy (enabled, timeout).
package ag

import android.widget.ImageView

object n_2 {
    @JvmStatic
    fun b0(view: ImageView, pair: com.facebook.internal.x_2) {
        (pair.b as? android.graphics.drawable.Drawable)?.let { view.setImageDrawable(it) }
    }
}

class u_2(@JvmField val enabled: Boolean, @JvmField val timeout: Any?)

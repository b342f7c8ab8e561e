/*
 * A value object for the surface-changed message payload; equals and hashCode both use holder,
 * width and height, so equal arguments always hash alike.
 */
package app.handlers

import android.view.SurfaceHolder
import com.mbridge.msdk.advanced.signal.c_2

class SurfaceChangeArgs(val holder: SurfaceHolder, val width: Int, val height: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurfaceChangeArgs) return false

        if (holder != other.holder) return false
        if (width != other.width) return false
        return height == other.height
    }

    override fun hashCode(): Int {
        var result = holder.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return c_2.y(
            StringBuilder("SurfaceChangedArgs(holder=").append(holder).append(", width=").append(width).append(", height="),
            height,
            ')'
        )
    }
}

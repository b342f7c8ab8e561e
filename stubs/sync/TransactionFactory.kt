// Stand-in for a media library's surface transaction factory.
package sync

import android.view.SurfaceControl

object TransactionFactory {
    @JvmStatic
    fun create(): SurfaceControl.Transaction = SurfaceControl.Transaction()
}

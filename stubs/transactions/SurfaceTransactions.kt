// Stand-in for a media library's helper that applies a transaction on the next draw.
package transactions

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl

object SurfaceTransactions {
    @JvmStatic
    fun apply(root: AttachedSurfaceControl, transaction: SurfaceControl.Transaction) {
        root.applyTransactionOnDraw(transaction)
    }
}

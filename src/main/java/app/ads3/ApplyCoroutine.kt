package app.ads3

import android.view.View

/** The music widget's player-app picker's buttons: kind 0, back closes it; kind 1, the empty state's action checks the connection again. */
class ApplyCoroutine(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = target as AdDialogView
        when (kind) {
            0 -> dialog.dismiss()
            1 -> dialog.refreshConnectionState()
        }
    }
}

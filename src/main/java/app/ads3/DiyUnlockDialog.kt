package app.ads3

import android.app.Dialog
import android.content.Context
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode

/**
 * Another version's coin-paid unlock dialog over the DIY editor (not in the first commit): only
 * what its buttons' [ActionClickListener] reads. Nothing in this version opens it.
 */
class DiyUnlockDialog(context: Context) : Dialog(context) {
    /** The editor and its activity (`x_2`: b the TeldeRioFragment, c the activity). */
    var host: Any? = null

    /** The design is unlocked already: it is applied without charging. */
    var unlocked = false

    var unlockMode: UnlockMode? = null
}

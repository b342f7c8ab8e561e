// Stand-in for the ad SDK's per-API window insets controllers (the insets and their listener are
// in InsetsListener.kt).
package insets

import android.view.Window

open class InsetsControllerImpl(val window: Window, val view: Any?, val flags: Int)

class InsetsControllerImpl26(window: Window, view: Any?, flags: Int) : InsetsControllerImpl(window, view, flags)

class InsetsControllerImpl35(window: Window, view: Any?, flags: Int) : InsetsControllerImpl(window, view, flags)

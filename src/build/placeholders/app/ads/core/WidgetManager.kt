// Placeholder for src/main/java/app/ads/core/WidgetManager.kt, built only while that file is left
// out (it needs the control-center applier and the widget repository): the theme preview asks the
// control-center controller whether it runs on this Android version (8.0 and later here).
package app.ads.core

import android.os.Build

object WidgetManager {
    val controller = Controller()

    class Controller {
        fun isSupportedVersion(sdkInt: Int): Boolean = sdkInt >= Build.VERSION_CODES.O
    }
}

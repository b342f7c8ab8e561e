// Placeholder for src/main/java/app/ads3/AdDialogView.kt, built only while that file is left out:
// the widget cards and the theme's widgets tab open it for the music widget.
package app.ads3

import android.app.Activity
import android.app.Dialog
import androidx.lifecycle.LifecycleOwner

class AdDialogView(activity: Activity, lifecycleOwner: LifecycleOwner) : Dialog(activity) {
    fun refreshConnectionState() {}
    fun observeAdState() {}
}

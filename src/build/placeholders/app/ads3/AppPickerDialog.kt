// Placeholder for src/main/java/app/ads3/AppPickerDialog.kt, built only while that file is left out
// (its list and click classes are left out): ControllerDispatcher kind 26 opens it.
package app.ads3

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

class AppPickerDialog(activity: FragmentActivity, appList: List<Any?>, lifecycleOwner: Any?, callbacks: Any?) : Dialog(activity)

// Placeholder for src/main/java/app/dialog/MessageDialog.kt, built only while that file is left
// out: the weather widget card asks for the location permission with it.
package app.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

class MessageDialog : DialogFragment() {
    var titleRes: Int? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
}

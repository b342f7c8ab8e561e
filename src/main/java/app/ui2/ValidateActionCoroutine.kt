/*
 * Checks a permission result for the install fragment. It stops if the fragment is destroyed, and
 * shows the same error toast when permission is denied or the storage directory check fails.
 */
package app.ui2

import android.widget.Toast
import androidx.fragment.app.FragmentActivity

suspend fun validateAction(
    fragment: ThemeInstallControlFragment,
    granted: Boolean,
    activity: FragmentActivity
) {
    if (fragment.destroyed) return

    if (!granted) {
        Toast.makeText(activity, 2132017464, Toast.LENGTH_LONG).show()
        return
    }

    if (!fragment.checkStorageDir()) {
        Toast.makeText(activity, 2132017464, Toast.LENGTH_LONG).show()
    }

}

// Stand-ins: an SDK's window-insets listener and insets (obfuscated in the first commit).
package insets

import android.view.View

class InsetsCompat

interface InsetsListener {
    fun onApplyWindowInsets(value: View, v: InsetsCompat): InsetsCompat?
}

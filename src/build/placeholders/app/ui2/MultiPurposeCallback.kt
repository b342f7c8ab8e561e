// Placeholder for src/main/java/app/ui2/MultiPurposeCallback.kt, built only while that file is left
// out (it serves SDK callbacks): the icon rows type their icon source with it, and the DIY icon pack
// editor gives its rows one of kind 1 (its activity and itself).
package app.ui2

import androidx.fragment.app.FragmentActivity

class MultiPurposeCallback(val kind: Int, val primary: Any?, val secondary: Any?) {
    constructor(host: Any?, activity: FragmentActivity) : this(1, activity, host)
}

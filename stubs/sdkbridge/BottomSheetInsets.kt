// Stand-in for material BottomSheetBehavior's private window-insets fields (private in material
// 1.4.0), which the insets listener role of app/ui/Dispatcher sets: top and bottom insets, which
// sides pad or take margins from the system bars, the gesture inset, and the peek height update.
package sdkbridge

class BottomSheetBehavior<V> {
    @JvmField var w = 0
    @JvmField var v = 0
    @JvmField var m = 0
    @JvmField var o = false
    @JvmField var p = false
    @JvmField var q = false
    @JvmField var s = false
    @JvmField var t = false
    @JvmField var u = false

    /** Peek height update after the insets change. */
    fun x() {}
}

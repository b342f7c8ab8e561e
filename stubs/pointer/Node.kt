// Stand-in for a UI toolkit's pointer-input node (attach state, hit test), as
// app.ui2.WrapperHolder kind 28 walks them.
package pointer

class NodeState {
    @JvmField
    var attached = false

    fun isDetached(): Boolean = !attached
}

class Node {
    @JvmField
    val state = NodeState()

    @JvmField
    val node = state

    fun onAttached() {}

    fun onRemoved() {
        state.attached = false
    }

    fun hitTest(map: java.util.LinkedHashMap<*, *>, coordinates: t0.i_2, event: C4.u_2, isInLayer: Boolean): Boolean =
        state.attached
}

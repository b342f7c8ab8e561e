// Stand-in for a UI toolkit's growable node array, as app.ui2.WrapperHolder kind 28 walks it.
package nodes

import pointer.Node

class NodeArray(@JvmField var items: Array<Node?>) {
    @JvmField
    var size = 0

    fun removeAt(index: Int) {
        System.arraycopy(items, index + 1, items, index, size - index - 1)
        items[--size] = null
    }
}

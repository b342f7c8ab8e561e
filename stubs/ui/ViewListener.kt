// Stand-in for the pooling container's listener (androidx customview-poolingcontainer; its holder
// is the library's private class), as app.compat.TaskRunner's last mode removes one.
package ui

fun interface ViewListener {
    fun onRelease()
}

/*
 * Holds a search key and a flag for showing the hot tag as one immutable value.
 */
package app.ui2

data class RestoredState(
    val searchKey: String,
    val showHotTag: Boolean
)

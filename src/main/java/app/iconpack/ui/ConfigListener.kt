package app.iconpack.ui

/** Hears a click on a list row by its adapter position. */
interface ConfigListener {
    fun onItemClick(position: Int)
}

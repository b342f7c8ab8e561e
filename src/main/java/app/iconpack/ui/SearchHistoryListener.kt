package app.iconpack.ui

/** Told the text of a tapped tag of the search screen (a recent key or a hot tag). */
interface SearchHistoryListener {
    fun onHistoryItemClick(query: String)
}

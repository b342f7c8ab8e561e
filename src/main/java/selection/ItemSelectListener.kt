package selection

/** A row of a list menu (the feedback topics, the AI styles) was chosen. */
interface ItemSelectListener {
    fun onFeedbackItemSelected(index: Int)
}

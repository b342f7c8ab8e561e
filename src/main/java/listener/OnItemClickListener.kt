package listener

/** Told which row of a list was tapped. */
fun interface OnItemClickListener {
    fun onItemClicked(position: Int)
}

package app.ui2

/**
 * Passes the given list to collectControls unchanged.
 */
suspend fun DownloadControlFragment.loadList(arrayList: ArrayList<Any>) {
    collectControls(arrayList)
}

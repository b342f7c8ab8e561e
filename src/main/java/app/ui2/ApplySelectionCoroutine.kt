/*
 * Suspending wrapper that passes the given keys to the fragment's DIY item loader.
 */
package app.ui2

suspend fun applySelection(owner: DiyDownloadFragment, arrayList: ArrayList<String>) {
    owner.loadDiyItems(arrayList)
}

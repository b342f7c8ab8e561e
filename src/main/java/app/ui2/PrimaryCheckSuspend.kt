/*
 * Suspending extension that only delegates to the fragment's loadExpansionPack.
 */
package app.ui2

suspend fun LiveInstallFragment.primaryCheck() {
    loadExpansionPack()
}

/*
 * Data holder that links a BaseDownloadFragment to a mutable, nullable package name and a float
 * priority.
 */
package app.ads4

data class PackageNameRelation(
    val appName: BaseDownloadFragment,
    var pkgName: String?,
    val priority: Float,
)

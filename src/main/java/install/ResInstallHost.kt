package install

/**
 * A screen that installs (applies) a resource: after a successful apply [onApplySuccess] takes
 * the user on, back to the list the resource came from ([applySuccessListEntry], [currentMainTabType]).
 */
interface ResInstallHost {
    fun onApplySuccess() {}

    fun isWallpaper(): Boolean = false

    fun applySuccessListEntry(): Int = 0

    fun currentMainTabType(): String? = null

    /** True while the resource is still being downloaded. */
    fun isDownloading(): Boolean = false
}

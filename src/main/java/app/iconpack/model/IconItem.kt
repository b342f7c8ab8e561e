package app.iconpack.model

import android.content.Context
import storage.DimenUtil
import java.io.File
import java.io.Serializable

/**
 * One icon of an icon pack, paired with the installed app it stands for: [iconName] names its
 * image in the pack (icons/<iconName>.png), [packageName] the app (empty when none is installed).
 * A locked icon needs an unlock before it is installed; checked icons are installed together.
 */
data class IconItem(
    var iconName: String = "",
    var packageName: String? = null,
    var appName: String? = null,
    var isLocked: Boolean = false,
    var isChecked: Boolean = false,
    var isSelectable: Boolean = true,
    var isAvailable: Boolean = true,
    var canApply: Boolean = false,
    var isPreview: Boolean = false,
    var withWatermark: Boolean = false,
) : Serializable {
    /** Whether it is picked for installing (the same as [isChecked]). */
    val isSelected: Boolean get() = isChecked

    /** The app, as the app picker's row tap (BridgeAdapter kind 0) writes it. */
    var pkgName: String?
        get() = packageName
        set(value) { packageName = value }
    var appLabel: String?
        get() = appName
        set(value) { appName = value }
    var selected: Boolean
        get() = isChecked
        set(value) { isChecked = value }

    /** An icon given an installed app can be picked, unless it is locked. */
    fun setEditable(editable: Boolean) {
        isAvailable = editable
        isSelectable = editable && !isLocked
    }

    /** Checks or unchecks it when it can be picked; true when that changed it. */
    fun applyChecked(checked: Boolean): Boolean {
        if (!isSelectable || !isAvailable || isChecked == checked) return false
        isChecked = checked
        return true
    }

    /** Its image in the pack unpacked under [storageKey], or null when the pack has none. */
    fun resolveFile(context: Context, storageKey: String): File? =
        File(DimenUtil.getStorageDir(context, storageKey), "icons/$iconName.png").takeIf { it.isFile }

    companion object {
        private const val serialVersionUID = 1L
    }
}

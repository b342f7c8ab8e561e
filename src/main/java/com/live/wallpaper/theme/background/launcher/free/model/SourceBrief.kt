package com.live.wallpaper.theme.background.launcher.free.model

import app.model.SourceType
import java.io.File

/**
 * One resource as the content server lists it (theme, icon pack, widget, wallpaper, live
 * wallpaper, control center): Gson fills the fields by name. [packageUrl] is the package (zip)
 * that the install screens download into the folder [storageKey]. The local* fields are set by
 * the app for the list it shows the item in.
 */
class SourceBrief(
    var key: String? = null,
    var name: String? = null,
    var storageKey: String? = null,
    var packageUrl: String? = null,
    var thumb: String? = null,
    var preview: String? = null,
    var previewSmall: String? = null,
    var previewLong: String? = null,
    var previewShort: String? = null,
    var previewLarger: String? = null,
    var controlCenterThumb: String? = null,
    var livewallaperThumb: String? = null,
    var themeThumb: String? = null,
    var isFree: Boolean = true,
    var isNew: Boolean = false,
    var sourceType: Int = SourceType.NO_VALUE.value,
    var widgetType: Int = 0,
) : SourceBase {
    var isAdLocked: Boolean = false
    @Transient var isSelected: Boolean = false
    var localType: SourceType? = null
    var localPage: Int = 0
    var localIndexInPage: Int = 0

    /**
     * A package already unpacked on this device: its folder name is the storage key, the part
     * before "~" the key, and its preview.jpg the thumb.
     */
    constructor(file: File, type: SourceType) : this(
        key = file.name.substringBefore("~"),
        name = file.name.substringBefore("~"),
        storageKey = file.name,
        thumb = File(file, "preview.jpg").absolutePath,
        preview = File(file, "preview.jpg").absolutePath,
        sourceType = type.value,
    ) {
        localType = type
    }

    fun ifFree(): Boolean = isFree

    companion object {
        private const val serialVersionUID = 1L

        /** A resource unpacked in [dir] under [key], shown by the image file [thumbName] in it. */
        @JvmStatic
        fun fromFile(dir: File, key: String, thumbName: String): SourceBrief =
            SourceBrief(key = key, name = key, storageKey = dir.name, thumb = File(dir, thumbName).absolutePath,
                preview = File(dir, thumbName).absolutePath)
    }
}

package com.live.wallpaper.theme.background.launcher.free.model

import android.content.Context
import app.model.SourceType
import storage.DimenUtil
import java.io.File

/**
 * The expansion packs of the theme unpacked under [storageKey] (the part before "~" names its
 * folder): the control-center look in control/ and the live wallpaper in live/.
 */
class BigThemeMode(private val storageKey: String) {
    /**
     * The [type] pack's main file (control/controller_config.json, live/video.mp4) and the pack's
     * storage key ("<theme>/control"), which the control center applies; null and "" for a type
     * that has no pack.
     */
    fun getExpansionPacksRes(context: Context, type: SourceType): Pair<File?, String> {
        val key = storageKey.substringBefore("~")
        val (dir, file) = when (type) {
            SourceType.CONTROL -> "control" to "controller_config.json"
            SourceType.LIVE_WALLPAPER -> "live" to "video.mp4"
            else -> return null to ""
        }
        return File(DimenUtil.getStorageDir(context, "$key/$dir"), file) to "$key/$dir"
    }
}

package com.live.wallpaper.theme.background.launcher.free.model

import android.content.Context
import com.google.gson.Gson
import storage.DimenUtil
import java.io.File

/**
 * The widgets of the theme [key] (a model of another version, not in the first commit): [initData]
 * reads them from the theme's unpacked package (widgets.json; run off the main thread), each a
 * widget package in the theme's folder, its previews named as files there.
 */
class ThemeWidgets(val key: String) {
    private var widgets: List<WidgetItem> = emptyList()

    fun getWidgetsList(): List<WidgetItem> = widgets

    fun initData(context: Context) {
        val file = File(DimenUtil.getStorageDir(context, key), "widgets.json")
        val items = runCatching { Gson().fromJson(file.readText(), Array<WidgetItem>::class.java).toList() }.getOrDefault(emptyList())
        items.forEachIndexed { n, item ->
            item.position = n
            val dir = DimenUtil.getStorageDir(context, item.key.orEmpty())
            item.list?.forEach { detail -> detail.preview = detail.preview?.let { File(dir, it).path } }
        }
        widgets = items
    }
}

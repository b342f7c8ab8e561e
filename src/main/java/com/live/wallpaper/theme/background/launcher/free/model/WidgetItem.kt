package com.live.wallpaper.theme.background.launcher.free.model

/**
 * A widget package as its config.json describes it: one entry per size in [list]. [isLock] and
 * [themeGoodsName] tell whether it must be unlocked and under which goods name.
 */
class WidgetItem(
    var key: String? = null,
    var type: Int = 0,
    var size: Int = 0,
    var preview: String? = null,
    var picList: List<String>? = null,
    var themeGoodsName: String? = null,
    var isLock: Boolean = false,
    var list: List<WidgetDetailItem>? = null,
) {
    var isSelected: Boolean = false
    var position: Int = 0

    /** Throws when the config read for [key] has no size entries; takes [key] when it names none. */
    fun check(key: String) {
        if (this.key.isNullOrEmpty()) this.key = key
        require(!list.isNullOrEmpty()) { "widget $key has no sizes" }
    }
}

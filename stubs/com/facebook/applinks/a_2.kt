// Stand-in: the app keeps a small view holder (three views and a fourth value) under this name
// from the Facebook SDK's package; it only holds what its callers give it.
package com.facebook.applinks

class a_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?) {
    /** An image loader's builder (utils.AppUtils.createLoader): the context, defaults and options. */
    constructor(context: android.content.Context) :
        this(context.applicationContext, defaults.LoaderDefaults(), options.LoaderOptions(), null)
}

/** The views of the brightness panel: its two rows, its slider and its icon. */
class SeekBarViews(
    @JvmField val autoRow: app.rows.RowBinding,
    @JvmField val seekBar: com.elbelix.widget.wallpaper.centercontroller.views.SeekBarControlView,
    @JvmField val detailsRoot: android.view.View,
    @JvmField val icon: android.widget.ImageView,
    @JvmField val nightRow: app.rows.RowBinding,
)

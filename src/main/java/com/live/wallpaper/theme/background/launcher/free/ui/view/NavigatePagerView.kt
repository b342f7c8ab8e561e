/*
 * Keeps this text in step with a ViewPager2. setPager registers a page-change callback, and each
 * selected page rewrites the text as position plus one over the item count.
 */
package com.live.wallpaper.theme.background.launcher.free.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/** Shows which page of a pager is on screen ("2 / 5"). */
class NavigatePagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    private var pager: ViewPager2? = null
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = update()
    }

    fun setPager(pager: ViewPager2) {
        // Unhooks the callback from any earlier pager so that pager no longer rewrites this text.
        this.pager?.unregisterOnPageChangeCallback(callback)
        this.pager = pager
        pager.registerOnPageChangeCallback(callback)
        update()
    }

    private fun update() {
        val count = pager?.adapter?.itemCount ?: 0
        // Blank when there is no adapter or no items; index 0 of 3 shows "1 / 3".
        text = if (count == 0) "" else "${(pager?.currentItem ?: 0) + 1} / $count"
    }
}

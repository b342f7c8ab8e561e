/*
 * Extends the row-of-tags layout with a style switch and settable tag padding. It lifts the tag
 * limit so every key is shown. It applies the tag background only for styles other than STYLE1.
 */
package com.live.wallpaper.theme.background.launcher.free.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.views.TextStyle
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.view.MultipleItemsPerRowLayout

/** The recent search keys: tags in rows, in the [TextStyle] given, with the padding given. */
class MultipleTextViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MultipleItemsPerRowLayout(context, attrs) {

    private var style = TextStyle.STYLE1

    init {
        maxCount = Int.MAX_VALUE
    }

    /**
     * Takes effect only for tags built after this call, because styleTag runs inside updateViews.
     */
    fun setWdStyle(style: TextStyle) {
        this.style = style
    }

    /**
     * Total horizontal padding of a tag, which the base layout splits in half per side: 24 gives
     * 12 left and 12 right.
     */
    fun setExpandWidth(width: Int) {
        tagPaddingH = width
    }

    fun setExpandHeight(height: Int) {
        tagPaddingV = height
    }

    override fun styleTag(view: TextView) {
        if (style != TextStyle.STYLE1) view.setBackgroundResource(R.drawable.bg_search_tag)
    }
}

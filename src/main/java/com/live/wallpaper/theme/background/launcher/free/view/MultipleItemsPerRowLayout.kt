package com.live.wallpaper.theme.background.launcher.free.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.iconpack.ui.SearchHistoryListener
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.HotTag

/**
 * Tags laid out in rows, as many per row as fit: one TextView per entry of [dataList] (a String,
 * or a HotTag showing its alias), at most [maxCount] of them. A tap reports the tag's text.
 */
open class MultipleItemsPerRowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    var dataList: List<*>? = null
    var maxCount = 6
    var itemClickListener: SearchHistoryListener? = null
    protected var tagPaddingH = dp(12)
    protected var tagPaddingV = dp(8)
    private val gap = dp(8)

    /** The tags in order; setting them shows them at once. */
    var items: List<*>?
        get() = dataList
        set(value) {
            dataList = value
            updateViews()
        }

    /** How many tags are shown: the next batch starts there. */
    val splitIndex: Int get() = minOf(maxCount, dataList?.size ?: 0)

    fun setOnMultipleTVItemClickListener(listener: SearchHistoryListener?) {
        itemClickListener = listener
    }

    open fun styleTag(view: TextView) {
        view.setBackgroundResource(R.drawable.bg_search_tag)
    }

    /** Shows the tags again (DispatchClickListener kind 9, after it turned them to the next batch). */
    fun refreshItems() = updateViews()

    /** Rebuilds the tag views from [dataList]. */
    fun updateViews() {
        removeAllViews()
        dataList.orEmpty().take(maxCount).forEach { item ->
            val text = (item as? HotTag)?.alias ?: item?.toString() ?: return@forEach
            val view = TextView(context)
            view.text = text
            view.gravity = Gravity.CENTER
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            view.setPadding(tagPaddingH / 2, tagPaddingV / 2, tagPaddingH / 2, tagPaddingV / 2)
            styleTag(view)
            view.setOnClickListener { itemClickListener?.onHistoryItemClick((item as? HotTag)?.key ?: text) }
            addView(view)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (x + child.measuredWidth > width - paddingRight && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        setMeasuredDimension(width, resolveSize(y + rowHeight + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x + child.measuredWidth > width - paddingRight && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }

    private fun dp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}

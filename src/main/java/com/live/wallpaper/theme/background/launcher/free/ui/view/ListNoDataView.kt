/*
 * Builds the empty-list view in code as a centred vertical stack. The image stays hidden until
 * setImg gives it a picture. The text starts as the no-data string, and the button starts as retry
 * with no click handler. Setters replace each part, and the caller supplies what a click does.
 */
package com.live.wallpaper.theme.background.launcher.free.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.live.wallpaper.theme.background.launcher.free.R

/** The empty state of a list: a picture, a line of text and a retry button. */
class ListNoDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val image = ImageView(context)
    private val text = TextView(context)
    private val button = Button(context)

    /**
     * Children are added in this order, so the stack reads image, then text, then button.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Hidden so that a list with no picture reserves no space for one.
        image.visibility = View.GONE
        text.setText(R.string.no_data)
        button.setText(R.string.retry)
        addView(image)
        addView(text)
        addView(button)
    }

    fun setImg(resId: Int) {
        image.setImageResource(resId)
        image.visibility = View.VISIBLE
    }

    /** Its text: a title line and a message line (string resources). */
    fun setMessage(titleRes: Int, messageRes: Int) {
        // Both strings share one TextView, so the newline is what splits title and message onto
        // two lines.
        text.text = context.getString(titleRes) + "\n" + context.getString(messageRes)
    }

    /**
     * The same as setMessage under a second name.
     */
    fun setTexts(titleRes: Int, messageRes: Int) = setMessage(titleRes, messageRes)

    fun setButtonText(resId: Int) {
        button.setText(resId)
    }

    /**
     * Passing null clears the handler.
     */
    fun setButtonOnClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }
}

package ui

import android.view.View

/** A click sink: kind 3, the feedback form's upload overlay, takes taps so that nothing under it gets them. */
class ClickHandler(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {}
}

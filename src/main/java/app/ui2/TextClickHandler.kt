/*
 * Handles the search screen's clicks: kind 0 goes back, kind 1 clears the field, default content
 * and lastQuery, and any other kind searches.
 */
package app.ui2

import android.view.View

class TextClickHandler(private val target: SearchFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> target.goBack()
            1 -> {
                target.binding.editText.setText("")
                target.showDefaultContent()
                target.lastQuery = ""
            }
            else -> {
                val text = target.binding.editText.text
                // Blank or null text shows the default content instead of searching.
                if (!text.isNullOrBlank()) {
                    target.search(target.binding.editText.text.toString())
                } else {
                    target.showDefaultContent()
                }
            }
        }
    }
}

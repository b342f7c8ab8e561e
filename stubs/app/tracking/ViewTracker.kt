// Stand-in for the Facebook SDK's input-field tracker (dispatch.TaskRunner type 13 hands it an EditText).
package app.tracking

import android.widget.EditText

interface ViewTracker {
    fun trackView(view: EditText)
}

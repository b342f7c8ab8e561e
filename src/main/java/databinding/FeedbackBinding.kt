/*
 * Wraps the feedback form's inflated root and binds its views as properties while the object is
 * being built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_feedback_submit, the feedback form. */
class FeedbackBinding(val root: LinearLayout) {
    /**
     * Throws if the id is absent. T comes from each property's declared type, so a wrong type
     * fails while that property is being initialized.
     */
    private fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)

    /**
     * Initializers run in declaration order after root is set, so each lookup happens exactly
     * once, during construction.
     */
    val topBar: LinearLayout = find(R.id.topBar)
    val backButton: ImageView = find(R.id.backButton)
    val titleText: TextView = find(R.id.titleText)
    val contentInput: EditText = find(R.id.contentInput)
    val charCount: TextView = find(R.id.charCount)
    val emailHint: EditText = find(R.id.emailHint)
    val nameInput: EditText = find(R.id.nameInput)
    val imageTip: TextView = find(R.id.imageTip)
    val imageList: RecyclerView = find(R.id.imageList)
    val videoList: RecyclerView = find(R.id.videoList)
    val submitButton: Button = find(R.id.submitButton)
    val progressOverlay: View = find(R.id.progressOverlay)

    companion object {
        // Inflated without a parent. The cast requires the layout's root to be a LinearLayout.
        fun inflate(inflater: LayoutInflater) =
            FeedbackBinding(inflater.inflate(R.layout.activity_feedback_submit, null, false) as LinearLayout)
    }
}

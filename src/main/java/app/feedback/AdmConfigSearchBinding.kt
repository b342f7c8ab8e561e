package app.feedback

import android.view.View

/** The views of R.layout.item_feedback_upload (a picture or video slot of the feedback form). */
class AdmConfigSearchBinding(val card: View, val delete: View, val add: View, val text: View, val play: View, val image: View)

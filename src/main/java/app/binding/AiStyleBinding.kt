package app.binding

import android.view.View

/** The views of R.layout.ai_item_style (a style of the AI screen's style list). */
class AiStyleBinding(val root: View, val bgStyle: View, val imgStyle: View, val tvStyle: View)

package app.layouts

import android.view.View

/** The views of R.layout.ai_style, the rate dialog: its root, the close action, the title and the rate action. */
class AiStyleBinding(val root: View, val firstAction: View, val titleView: View, val secondAction: View)

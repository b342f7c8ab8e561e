package app.steps

/** An expandable permission row (R.layout.item_themes_base1). */
class StepViews(
    val cover: Any, val coverEdge: Any, val theme: Any, val iconEdge: Any,
    val avatar: Any, val action: Any, val description: Any, val title: Any,
)
